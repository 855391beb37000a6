package com.evrivo.duden.base_0369.german_german;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

/**
 * Plays 16-bit mono PCM through an AudioTrack; a new sound stops the one playing.
 */
public final class Sound {
    private static Sound instance;
    private final AudioManager audioManager;
    private AudioTrack track;

    private Sound(Context context) {
        audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    public static synchronized Sound getInstance(Context context) {
        if (instance == null) instance = new Sound(context);
        return instance;
    }

    /** pcm: little-endian 16-bit samples; freq: samples per second. */
    public synchronized void play(byte[] pcm, int freq) {
        open(freq, pcm.length).write(pcm, 0, pcm.length);
        start();
    }

    private AudioTrack open(int freq, int bytes) {
        if (track != null) track.release();
        track = new AudioTrack(AudioManager.STREAM_MUSIC, freq, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, Math.max(bytes, 2), AudioTrack.MODE_STATIC);
        return track;
    }

    private void start() {
        audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        track.play();
    }
}
