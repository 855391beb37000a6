// Stand-in for the outside sound module (com.evrivo.sound), which cannot be had: one decoded sound.
package com.evrivo.sound;

public class SoundData {
    /** 16-bit little-endian mono PCM. */
    public byte[] data;
    /** Sample rate in Hz. */
    public int freq;

    public SoundData() {}

    public SoundData(byte[] data, int freq) {
        this.data = data;
        this.freq = freq;
    }
}
