package com.evrivo.duden.base_0369.german_german;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one row of a word list (Adp) and the position it shows.
 */
public final class ViewHolderList {
    final Adp adapter;
    final TextView text;
    final ImageView sound;
    int position = -1;

    ViewHolderList(Adp adapter, View row) {
        this.adapter = adapter;
        this.text = (TextView) row.findViewById(R.id.word_text);
        this.sound = (ImageView) row.findViewById(R.id.word_sound);
    }

    /** Shows the row's word again (after its sound has played). */
    public final void refresh() {
        if (position >= 0 && position < adapter.getCount()) adapter.bind(this);
    }
}
