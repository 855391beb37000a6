package com.evrivo.duden.base_0369.german_german;

/**
 * The languages the engine knows, by engine id and ISO code; German (2) is the language of the base.
 */
public enum Language {
    English(1, "en"), German(2, "de"), French(3, "fr"), Spanish(4, "es"), Russian(5, "ru"), Czech(6, "cs"),
    Polish(7, "pl"), Hungarian(8, "hu"), Slovenian(9, "sl"), Greek(10, "el"), Hebrew(11, "he");

    private final int id;
    private final String code;

    Language(int id, String code) {
        this.id = id;
        this.code = code;
    }

    public final int getId() {
        return id;
    }

    public final String getCode() {
        return code;
    }

    /** Null for an id no constant has. */
    public static Language fromId(int id) {
        for (Language language : values()) if (language.id == id) return language;
        return null;
    }

    /** Null for a code no constant has. */
    public static Language fromCode(String code) {
        for (Language language : values()) if (language.code.equals(code)) return language;
        return null;
    }
}
