// Stand-in for the outside dictionary engine (com.evrivo.engine), which cannot be had: the title texts of a base.
package com.evrivo.engine;

import java.util.HashMap;
import java.util.Map;

public class sldInfo {
    private final Map<String, String[]> texts = new HashMap<String, String[]>();

    void put(String language, String[] text) {
        texts.put(language, text);
    }

    /**
     * n: 0 full name, 1 short name, 2 article title line, 3 year, 4 version, 5 publisher/series;
     * an unknown language falls back to "de", an unknown n gives "".
     */
    public String getText(String language, int n) {
        String[] text = texts.containsKey(language) ? texts.get(language) : texts.get("de");
        return text != null && n >= 0 && n < text.length ? text[n] : "";
    }

    /** Language index 0 = de, 1 = en. */
    public String getText(int languageIndex, int n) {
        return getText(languageIndex == 1 ? "en" : "de", n);
    }
}
