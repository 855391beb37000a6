package com.evrivo.duden.base_0369.german_german;

import java.util.Arrays;
import java.util.List;

/**
 * The dictionaries of the base, with the one the user works in (the first until one is chosen).
 * Dictionaries of opposite directions are paired.
 */
public class Bundle {
    private final List<Dictionary> dictionaries;
    private Dictionary current;

    public Bundle(Dictionary... dictionaries) {
        this.dictionaries = Arrays.asList(dictionaries);
        for (Dictionary a : dictionaries)
            for (Dictionary b : dictionaries)
                if (a != b && a.direction.reverse().equals(b.direction)) a.paired = b;
    }

    public final List<Dictionary> getDictionaries() {
        return dictionaries;
    }

    /** Null when no dictionary has that id. */
    public final Dictionary getDictionary(int id) {
        for (Dictionary dictionary : dictionaries) if (dictionary.id == id) return dictionary;
        return null;
    }

    public final Dictionary getDefault() {
        return dictionaries.get(0);
    }

    /** Null when no dictionary has that direction. */
    public final Dictionary findByDirection(Direction direction) {
        for (Dictionary dictionary : dictionaries) if (dictionary.direction.equals(direction)) return dictionary;
        return null;
    }

    public final Dictionary getCurrentDictionary() {
        return current != null ? current : getDefault();
    }

    public final void setCurrentDictionary(Dictionary dictionary) {
        current = dictionary;
    }
}
