/*
 * Keeps every appended piece in one StringBuilder; getResult returns that same builder, so later
 * appends also show in a result already taken.
 */
package com.evrivo.duden.base_0369.german_german.translation;

/**
 * Collects the output in memory.
 */
public final class StringBuilderTranslationConsumer implements TranslationConsumer {
    private final StringBuilder result = new StringBuilder();

    @Override
    public void append(String text) {
        result.append(text);
    }

    @Override
    public CharSequence getResult() {
        return result;
    }
}
