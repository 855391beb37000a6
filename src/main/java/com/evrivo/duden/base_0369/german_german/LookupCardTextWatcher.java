/*
 * Runs a lookup as the search text changes.
 */
package com.evrivo.duden.base_0369.german_german;

import android.text.Editable;
import android.text.TextWatcher;

final class LookupCardTextWatcher implements TextWatcher {
    final LookupCard card;

    LookupCardTextWatcher(LookupCard lookupCard) {
        this.card = lookupCard;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Text that is blank after trimming is not looked up, but onQueryChanged still receives
        // it, so clearing the field still reports the change.
        if (!s.toString().trim().equals("")) {
            this.card.lookup(s.toString());
        }
        this.card.onQueryChanged(s.toString());
    }
}
