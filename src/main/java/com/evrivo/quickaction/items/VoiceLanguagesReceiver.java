package com.evrivo.quickaction.items;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import java.util.ArrayList;

/**
 * Receives the recognizer's voice details: the supported languages (under extraKey) go into
 * VoiceItem's language map, then the handler is told.
 */
final class VoiceLanguagesReceiver extends BroadcastReceiver {
    final VoiceItem item;
    final String extraKey;
    final Handler handler;

    VoiceLanguagesReceiver(VoiceItem item, String extraKey, Handler handler) {
        this.item = item;
        this.extraKey = extraKey;
        this.handler = handler;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Bundle extras = getResultExtras(true);
        ArrayList languages = extras.getStringArrayList(extraKey);
        if (languages != null) {
            VoiceItem.languageMap.putAll(VoiceItem.buildLanguageMap(languages));
        }
        handler.sendEmptyMessage(0);
    }
}
