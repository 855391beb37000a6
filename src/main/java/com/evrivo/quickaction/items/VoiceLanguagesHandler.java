package com.evrivo.quickaction.items;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Runs on the main thread once the recognizer's languages are known (or cannot be had) and
 * refreshes the search button, whose voice item depends on them.
 */
final class VoiceLanguagesHandler extends Handler {
    final VoiceItem item;

    VoiceLanguagesHandler(VoiceItem item) {
        super(Looper.getMainLooper());
        this.item = item;
    }

    @Override
    public final void handleMessage(Message msg) {
        item.start.updateSearchButton();
    }
}
