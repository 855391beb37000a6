package com.evrivo.duden.base_0369.german_german;

import android.content.Context;

import com.evrivo.duden.base_0369.german_german.translation.builder.HtmlBuilder;
import com.evrivo.engine.sldExceptionInternal;
import com.evrivo.engine.sldExceptionResource;

/**
 * Article pages for a caller outside the main screen (a service or provider) that names its
 * dictionary through getDictionary; Start.createListeners gives it its page builder.
 */
public abstract class Translation {
    protected final Context context;
    HtmlBuilder builder;

    public Translation(Context context) {
        this.context = context;
    }

    protected abstract Dictionary getDictionary();

    /** The article of word index of the dictionary: the HTML page, or with plain set its text. */
    public final String translate(int index, boolean plain) throws sldExceptionResource, sldExceptionInternal {
        Dictionary dictionary = getDictionary();
        synchronized (builder) {
            WordItem word = dictionary.getWordAt(index);
            word.setMorpho(MorphoState.of(dictionary.engine, index));
            builder.setWord(word);
            dictionary.translate(index);
            return plain ? builder.getSideOutput() : builder.getMainOutput();
        }
    }
}
