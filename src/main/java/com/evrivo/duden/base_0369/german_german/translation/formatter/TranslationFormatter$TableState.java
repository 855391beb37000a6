package com.evrivo.duden.base_0369.german_german.translation.formatter;

/**
 * GONE: an article's tables are replaced by table: links; VISIBLE: tables are written out.
 */
public enum TranslationFormatter$TableState {
    GONE, VISIBLE
}
