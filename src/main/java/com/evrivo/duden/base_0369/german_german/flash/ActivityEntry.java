/*
 * Holds one resolved activity, its launch intent and a selection flag for the app picker. Its text
 * form is the package name, which is what an ArrayAdapter shows by default for each row.
 */
package com.evrivo.duden.base_0369.german_german.flash;

import android.content.Intent;
import android.content.pm.ResolveInfo;

final class ActivityEntry {
    final FlashCardManager manager;
    ResolveInfo info;
    Intent intent;
    boolean selected;

    ActivityEntry(FlashCardManager manager){
        this(manager, (byte)0);
    }

    private ActivityEntry(FlashCardManager manager, byte dummy){
        this.manager = manager;
    }

    /**
     * Precondition: info must be set before this method or toString is called.
     */
    public final String getPackageName(){
        return info.activityInfo.packageName;
    }

    public final String toString(){
        return getPackageName();
    }
}
