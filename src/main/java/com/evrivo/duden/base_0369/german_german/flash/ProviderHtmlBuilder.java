/*
 * HTML builder bound to a flash-card content provider. Its getDictionary reads the provider's
 * dictionary field on each call, so the builder follows whatever dictionary the provider holds at
 * that moment rather than one fixed at construction.
 */
package com.evrivo.duden.base_0369.german_german.flash;

import android.content.Context;

import com.evrivo.duden.base_0369.german_german.Dictionary;
import com.evrivo.duden.base_0369.german_german.RegistrationHandler;
import com.evrivo.duden.base_0369.german_german.translation.builder.HtmlBuilder;

final class ProviderHtmlBuilder extends HtmlBuilder {
    final FlashCardContentProvider provider;

    ProviderHtmlBuilder(FlashCardContentProvider provider, RegistrationHandler registrationHandler, Context context){
        super(registrationHandler, context);
        this.provider = provider;
    }

    @Override
    public final Dictionary getDictionary() {
        return provider.dictionary;
    }
}
