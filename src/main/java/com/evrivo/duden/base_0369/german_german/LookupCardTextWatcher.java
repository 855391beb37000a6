package com.evrivo.duden.base_0369.german_german;

import android.text.Editable;
import android.text.TextWatcher;

final class LookupCardTextWatcher implements TextWatcher {
    final LookupCard card;

    LookupCardTextWatcher(LookupCard lookupCard) {
        this.card = lookupCard;
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        if (!editable.toString().trim().equals("")) {
            this.card.lookup(editable.toString());
        }
        this.card.onQueryChanged(editable.toString());
    }
}
