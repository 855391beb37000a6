package com.evrivo.duden.base_0369.german_german;

import android.content.Context;

final class LookupCardAdapter extends Adp {
    final LookupCard card;

    LookupCardAdapter(LookupCard card2, Context context, int i) {
        super(context, i);
        this.card = card2;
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
