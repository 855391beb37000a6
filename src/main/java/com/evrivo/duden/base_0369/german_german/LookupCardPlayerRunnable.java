package com.evrivo.duden.base_0369.german_german;

import com.evrivo.sound.SoundData;

final class LookupCardPlayerRunnable implements Runnable {
    final LookupCard.Player player;
    final SoundData params;

    LookupCardPlayerRunnable(LookupCard.Player playerVar, SoundData soundData) {
        this.player = playerVar;
        this.params = soundData;
    }

    @Override
    public final void run() {
        synchronized (this.player.buffer) {
            try {
                Sound.getInstance(this.player.context).play(this.player.buffer, this.params.freq);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
