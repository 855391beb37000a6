package com.evrivo.duden.base_0369.german_german;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * Text helpers of the input and the article pages.
 */
public final class TranslationUtils {
    private static byte[] soundIcon;

    private TranslationUtils() {
    }

    /** The characters of text that alphabet holds (all of them when alphabet is null or empty). */
    public static String filterText(String text, String alphabet) {
        if (text == null) return "";
        if (alphabet == null || alphabet.length() == 0) return text;
        StringBuilder result = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            if (alphabet.indexOf(text.charAt(i)) >= 0) result.append(text.charAt(i));
        }
        return result.toString();
    }

    /** White space and punctuation between the words of a text. */
    public static boolean isSeparator(char c) {
        return Character.isWhitespace(c) || ",.;:!?()[]/\"".indexOf(c) >= 0;
    }

    public static String toBase64(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    /** The sound icon of the article pages as PNG. */
    public static synchronized byte[] getSoundIcon(Resources resources) {
        if (soundIcon == null) {
            Bitmap bitmap = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
            Drawable icon = resources.getDrawable(R.drawable.core_sound);
            icon.setBounds(0, 0, 32, 32);
            icon.draw(new Canvas(bitmap));
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
            soundIcon = png.toByteArray();
        }
        return soundIcon;
    }
}
