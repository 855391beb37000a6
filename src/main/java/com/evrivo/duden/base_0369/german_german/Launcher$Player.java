package com.evrivo.duden.base_0369.german_german;

import com.evrivo.engine.sldExceptionResource;
import com.evrivo.sound.SoundData;

/**
 * Reads one sound of a dictionary on a worker thread and hands it to the main thread to play;
 * then the list row that asked for it (if any) is refreshed.
 */
final class Launcher$Player implements Runnable {
    final Launcher launcher;
    private final Dictionary dictionary;
    private final int soundId;
    private final Object holder;
    byte[] buffer;

    Launcher$Player(Launcher launcher, Dictionary dictionary, int soundId, Object holder) {
        this.launcher = launcher;
        this.dictionary = dictionary;
        this.soundId = soundId;
        this.holder = holder;
    }

    @Override
    public final void run() {
        try {
            SoundData data = dictionary.engine.getSound(soundId);
            buffer = data.data.clone();
            launcher.getHandler().post(new PlayerSoundRunnable(this, data));
        } catch (sldExceptionResource e) {
            e.printStackTrace();
        }
        if (holder instanceof ViewHolderList)
            launcher.getHandler().post(new LauncherRefreshRunnable(launcher, true, (ViewHolderList) holder));
    }
}
