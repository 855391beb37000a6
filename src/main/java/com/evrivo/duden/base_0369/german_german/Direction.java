/*
 * Wraps a direction code string. The source language is the text before the first dash, and
 * reverse swaps the parts around that dash. Equality and hash follow the code alone, so Bundle can
 * pair dictionaries by comparing directions by value.
 */
package com.evrivo.duden.base_0369.german_german;

/**
 * A dictionary's direction as the engine names it, "source-target" (e.g. "de-de").
 */
public final class Direction {
    private final String code;

    public Direction(String code) {
        this.code = code;
    }

    public final String getCode() {
        return code;
    }

    /** The source language. */
    public final Language getLanguage() {
        int dash = code.indexOf('-');
        return Language.fromCode(dash < 0 ? code : code.substring(0, dash));
    }

    /** "de-en" gives "en-de". */
    public final Direction reverse() {
        int dash = code.indexOf('-');
        // A code without a dash is its own reverse. Only the first dash splits, so "a-b-c" gives
        // "b-c-a".
        return dash < 0 ? this : new Direction(code.substring(dash + 1) + '-' + code.substring(0, dash));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Direction && code.equals(((Direction) o).code);
    }

    @Override
    public int hashCode() {
        return code.hashCode();
    }

    @Override
    public String toString() {
        return code;
    }
}
