package com.evrivo.duden.base_0369.german_german;

import android.content.Context;

import com.evrivo.engine.sldExceptionResource;
import com.evrivo.sound.SoundData;

/**
 * Reads one sound of the lookup screen's dictionary on a worker thread, plays it on the main
 * thread, then refreshes the row that asked for it.
 */
final class LookupCard$Player implements Runnable {
    final Context context;
    private final LookupCard card;
    private final int soundId;
    private final ViewHolderList holder;
    byte[] buffer;

    LookupCard$Player(LookupCard card, int soundId, ViewHolderList holder) {
        this.card = card;
        this.context = card;
        this.soundId = soundId;
        this.holder = holder;
    }

    @Override
    public final void run() {
        try {
            SoundData data = card.dictionary.engine.getSound(soundId);
            buffer = data.data.clone();
            card.runOnUiThread(new LookupCardPlayerRunnable(this, data));
        } catch (sldExceptionResource e) {
            e.printStackTrace();
        }
        if (holder != null) card.runOnUiThread(new LookupCardRefreshRunnable(card, true, holder));
    }
}
