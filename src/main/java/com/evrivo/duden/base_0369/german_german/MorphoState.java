package com.evrivo.duden.base_0369.german_german;

import com.evrivo.engine.sldDictionary;
import com.evrivo.morphology.WordForm;

/**
 * The word forms of an entry, shown below its article (language 1, forms that may be looked up
 * become links) or above it (language 5, plain). A variant (variant != -1) is an inflected form
 * of the entry variantWordId; inactive morphology is kept but not used.
 */
public final class MorphoState {
    public final String word;
    public final WordForm[] forms;
    private final int language;
    public boolean inactive;
    public int variant = -1;
    public int variantWordId = -1;

    public MorphoState(String word, WordForm[] forms, int language) {
        this.word = word;
        this.forms = forms;
        this.language = language;
    }

    public MorphoState(MorphoState source) {
        this(source.word, source.forms.clone(), source.language);
        inactive = source.inactive;
        variant = source.variant;
        variantWordId = source.variantWordId;
    }

    public int getLanguage() {
        return language;
    }

    /** The forms of entry index, shown below its article; null when it has none. */
    public static MorphoState of(sldDictionary engine, int index) {
        WordForm[] forms = engine.getWordForms(index);
        return forms.length == 0 ? null : new MorphoState(engine.getWord(index), forms, 1);
    }
}
