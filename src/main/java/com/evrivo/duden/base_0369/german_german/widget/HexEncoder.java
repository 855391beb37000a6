package com.evrivo.duden.base_0369.german_german.widget;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes binary data to a stream in hex form.
 */
interface HexEncoder
{
    /**
     * @param data binary data
     * @param length number of bytes of {@code data} to encode
     * @param out stream receiving the encoded output
     */
    int write(byte[] data, int length, OutputStream out)
        throws IOException;
}
