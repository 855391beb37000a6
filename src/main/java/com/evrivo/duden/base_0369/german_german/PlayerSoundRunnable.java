/*
 * Plays sound data through the launcher player's buffer at the data's frequency.
 */
package com.evrivo.duden.base_0369.german_german;

import com.evrivo.sound.SoundData;

final class PlayerSoundRunnable implements Runnable {
    final Launcher.Player player;
    final SoundData data;

    PlayerSoundRunnable(Launcher.Player player, SoundData data) {
        this.player = player;
        this.data = data;
    }

    @Override
    public final void run() {
        // Holding the buffer's lock keeps two plays from using it at once; any exception from
        // playback is printed and not rethrown.
        synchronized (this.player.buffer) {
            try {
                Sound.getInstance(this.player.launcher.context).play(this.player.buffer, this.data.freq);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
