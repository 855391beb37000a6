package com.evrivo.duden.base_0369.german_german.flash;

import android.content.Intent;
import android.content.pm.ResolveInfo;

final class ActivityEntry {
    final FlashCardManager manager;
    ResolveInfo info;
    Intent intent;
    boolean selected;

    ActivityEntry(FlashCardManager flashcardmanager){
        this(flashcardmanager, (byte)0);
    }

    private ActivityEntry(FlashCardManager flashcardmanager, byte dummy){
        this.manager = flashcardmanager;
    }

    public final String getPackageName(){
        return info.activityInfo.packageName;
    }

    public final String toString(){
        return getPackageName();
    }
}
