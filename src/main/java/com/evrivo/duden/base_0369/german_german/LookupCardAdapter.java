/*
 * Adapts the lookup card for the shared list adapter, which takes its sound player and dictionary
 * from the card.
 */
package com.evrivo.duden.base_0369.german_german;

import android.content.Context;

final class LookupCardAdapter extends Adp {
    final LookupCard card;

    LookupCardAdapter(LookupCard card, Context context, int layout) {
        super(context, layout);
        this.card = card;
    }

    @Override
    protected final IPlaySound getSoundPlayer() {
        return this.card;
    }

    @Override
    protected final Dictionary getDictionary() {
        return this.card.dictionary;
    }
}
