package com.evrivo.duden.base_0369.german_german.translation;

/**
 * Receives a builder's output piece by piece.
 */
public interface TranslationConsumer {
    void append(String text);

    CharSequence getResult();
}
