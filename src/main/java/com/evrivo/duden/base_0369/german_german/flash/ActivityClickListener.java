/*
 * Click handler for a dialog list of activities. The tapped position is looked up in the adapter,
 * and the resulting entry is passed to the manager together with the word item.
 */
package com.evrivo.duden.base_0369.german_german.flash;

import android.content.DialogInterface;

import com.evrivo.duden.base_0369.german_german.WordItem;

final class ActivityClickListener implements DialogInterface.OnClickListener {
    final ResolveInfoAdapter adapter;
    final WordItem item;
    final FlashCardManager manager;

    ActivityClickListener(FlashCardManager manager, WordItem item, ResolveInfoAdapter adapter){
        this.manager = manager;
        this.item = item;
        this.adapter = adapter;
    }

    public final void onClick(DialogInterface dialog, int which) {
        // which is the tapped row's list index, so it maps straight to an adapter position; the
        // cast holds because the adapter's list holds activity entries.
        FlashCardManager.onActivitySelected(manager, item, (ActivityEntry)adapter.getItem(which));
    }
}
