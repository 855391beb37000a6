package com.evrivo.duden.base_0369.german_german;

import com.evrivo.sound.SoundData;

final class PlayerSoundRunnable implements Runnable {
    final Launcher.Player player;
    final SoundData data;

    PlayerSoundRunnable(Launcher.Player playerVar, SoundData soundData) {
        this.player = playerVar;
        this.data = soundData;
    }

    @Override
    public final void run() {
        synchronized (this.player.buffer) {
            try {
                Sound.getInstance(this.player.launcher.context).play(this.player.buffer, this.data.freq);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
