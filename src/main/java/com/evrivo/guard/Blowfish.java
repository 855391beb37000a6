package com.evrivo.guard;

import com.evrivo.duden.base_0369.german_german.widget.Hex;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Blowfish (ECB, PKCS5 padding) through javax.crypto, for the parameters sent to the activation
 * server.
 */
public class Blowfish {
    private SecretKeySpec key;

    /** Blowfish takes keys of 4 to 56 bytes. */
    public void setKey(byte[] key) throws BlowfishException {
        if (key == null || key.length < 4 || key.length > 56) throw new BlowfishException("Blowfish key of 4-56 bytes expected");
        this.key = new SecretKeySpec(key, "Blowfish");
    }

    /** Encrypts (forward) or decrypts data with the key set before. */
    public byte[] process(byte[] data, boolean forward) throws BlowfishException {
        if (key == null) throw new BlowfishException("no key");
        try {
            Cipher cipher = Cipher.getInstance("Blowfish/ECB/PKCS5Padding");
            cipher.init(forward ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, key);
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new BlowfishException(e.toString());
        }
    }

    /** The value (UTF-8) encrypted with the guard's key, as lower-case hex digits; null stays empty. */
    public static String encrypt(String value) {
        byte[] data = RequestUtils.encryptString(value == null ? "" : value);
        return data == null ? "" : new String(Hex.encode(data));
    }
}
