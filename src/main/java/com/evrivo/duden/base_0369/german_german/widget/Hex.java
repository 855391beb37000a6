package com.evrivo.duden.base_0369.german_german.widget;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Utility class for encoding byte arrays as hex digits.
 */
public class Hex
{
   /**
    * Used to build output as Hex
    */
   private static final HexEncoder encoder = new DefaultHexEncoder();


    /**
    * Create a new byte array containing the hex digits in {@code data}.
    *
    * @param data a byte {@code[]} containing binary data
    * @return A byte array containing only hex digits
    */
    public static byte[] encode(byte[] data)
    {
        // Encodes the whole array; a null array throws NullPointerException here.
        return encodeLength(data, data.length);
    }


    /**
    * Encodes the first <code>length</code> bytes of <code>data</code> as hex digits.
    *
    * @param data a byte {@code[]} containing binary data
    * @param length number of bytes to encode
    * @return A byte array containing only hex digits
    */
    private static byte[] encodeLength(byte[] data, int length)
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try
        {
            // ByteArrayOutputStream does no real I/O, so the IOException branch is there only for
            // the interface's signature; any failure surfaces as an unchecked RuntimeException.
            encoder.write(data, length, out);
        }
        catch (IOException e)
        {
            throw new RuntimeException("exception encoding Hex string: " + e);
        }
       return out.toByteArray();
    }
}
