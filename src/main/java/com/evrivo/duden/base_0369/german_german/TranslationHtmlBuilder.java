package com.evrivo.duden.base_0369.german_german;

import android.content.Context;

import com.evrivo.duden.base_0369.german_german.translation.builder.HtmlBuilder;

/** The page builder of a Translation: its dictionary is the one the Translation names. */
final class TranslationHtmlBuilder extends HtmlBuilder {
    private final Translation translation;

    TranslationHtmlBuilder(Translation translation, RegistrationHandler registration, Context context) {
        super(registration, context);
        this.translation = translation;
    }

    @Override
    public Dictionary getDictionary() {
        return translation.getDictionary();
    }
}
