package com.evrivo.duden.base_0369.german_german;

import android.content.Context;

/**
 * Shows phonetic blocks in IPA: a transcription in ASCII (X-SAMPA letters for German, e.g.
 * "'haUs") becomes "ˈhaʊs"; IPA text passes unchanged. The letter table comes from the resources.
 */
public final class PhoneticRenderer {
    private static String ascii;
    private static String ipa;

    private PhoneticRenderer() {}

    public static synchronized void init(Context context) {
        if (ascii == null) {
            ipa = context.getString(R.string.phonetic_ipa);
            ascii = context.getString(R.string.phonetic_ascii);
        }
    }

    /** Before init the text is returned as it is. */
    public static String render(String text) {
        String from = ascii, to = ipa;
        if (from == null) return text;
        StringBuilder out = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            int k = from.indexOf(text.charAt(i));
            out.append(k < 0 ? text.charAt(i) : to.charAt(k));
        }
        return out.toString();
    }
}
