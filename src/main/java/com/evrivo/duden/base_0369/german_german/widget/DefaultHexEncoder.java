package com.evrivo.duden.base_0369.german_german.widget;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes two lower-case hex digits per byte.
 */
final class DefaultHexEncoder implements HexEncoder {
    private static final byte[] DIGITS = "0123456789abcdef".getBytes();

    @Override
    public final int write(byte[] data, int length, OutputStream out) throws IOException {
        for (int i = 0; i < length; i++) {
            out.write(DIGITS[(data[i] >> 4) & 0xf]);
            out.write(DIGITS[data[i] & 0xf]);
        }
        return length * 2;
    }
}
