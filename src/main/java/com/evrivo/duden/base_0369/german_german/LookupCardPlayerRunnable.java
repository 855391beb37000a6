/*
 * Plays sound data through the lookup card player's buffer on whatever thread runs it.
 */
package com.evrivo.duden.base_0369.german_german;

import com.evrivo.sound.SoundData;

final class LookupCardPlayerRunnable implements Runnable {
    final LookupCard.Player player;
    final SoundData sound;

    LookupCardPlayerRunnable(LookupCard.Player player, SoundData sound) {
        this.player = player;
        this.sound = sound;
    }

    @Override
    public final void run() {
        // Locking on the shared buffer means only one play uses it at a time; any exception from
        // playback is printed and not rethrown.
        synchronized (this.player.buffer) {
            try {
                Sound.getInstance(this.player.context).play(this.player.buffer, this.sound.freq);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
