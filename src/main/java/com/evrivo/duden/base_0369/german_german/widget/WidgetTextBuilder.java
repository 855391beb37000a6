package com.evrivo.duden.base_0369.german_german.widget;

import android.content.Context;

import com.evrivo.duden.base_0369.german_german.RegistrationHandler;
import com.evrivo.duden.base_0369.german_german.translation.TranslationStyledBlock;
import com.evrivo.duden.base_0369.german_german.translation.builder.SimpleSpannableBuilder;
import com.evrivo.view.TextView;

/**
 * Spannable builder used by the widget provider; block text is passed
 * through the text view formatter.
 */
final class WidgetTextBuilder extends SimpleSpannableBuilder {
    final WidgetProvider owner;

    /**
     * The provider is kept as owner; the builder itself is passed to the engine as its listener.
     */
    WidgetTextBuilder(WidgetProvider provider, RegistrationHandler regHandler, Context context)
    {
        super(regHandler, context, 150);
        owner = provider;
    }

    /**
     * Returns the block text run through TextView formatting instead of a stripped copy, so the
     * widget text matches the formatter's output.
     */
    @Override
    public final String stripIgnoredChars(TranslationStyledBlock b)
    {
        return TextView.TextViewFormatter.format(b.getText()).toString();
    }
}
