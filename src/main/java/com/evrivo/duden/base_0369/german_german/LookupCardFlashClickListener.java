/*
 * Builds a flash card from the words checked in the lookup list and returns its Uri to the caller
 * as the activity result.
 */
package com.evrivo.duden.base_0369.german_german;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.SparseBooleanArray;
import android.view.View;

import com.evrivo.duden.base_0369.german_german.flash.FlashCardUtils;

final class LookupCardFlashClickListener implements View.OnClickListener {
    final LookupCard card;

    LookupCardFlashClickListener(LookupCard lookupCard) {
        this.card = lookupCard;
    }

    @Override
    public final void onClick(View view) {
        LookupCard lookupCard = this.card;
        // The sparse array can hold entries whose value is false, so each one is tested before its
        // id is taken.
        SparseBooleanArray checkedItemPositions = lookupCard.getListView().getCheckedItemPositions();
        int size = checkedItemPositions.size();
        long[] ids = new long[size];
        int i = 0;
        int count = 0;
        while (i < size) {
            if (checkedItemPositions.valueAt(i)) {
                ids[count] = lookupCard.getListAdapter().getItemId(checkedItemPositions.keyAt(i));
                count++;
            }
            i++;
        }
        // Only checked entries fill the array; with three entries valued true, false, true, count
        // is 2 and the ids are copied into a two-element array.
        if (count != size) {
            long[] trimmed = new long[count];
            System.arraycopy(ids, 0, trimmed, 0, count);
            ids = trimmed;
        }
        // With no checked word, a message is shown and the card stays open.
        if (ids.length == 0) {
            Utils.showMessage(lookupCard, lookupCard.getString(R.string.incorrect_word_chosen));
            return;
        }
        // The first collected id, cast to int, picks the word passed to createCard, and all
        // collected ids are passed with it.
        Uri uri = FlashCardUtils.createCard(lookupCard, (WordItem) lookupCard.getListAdapter().getItem((int) ids[0]), ids);
        Intent intent = new Intent();
        intent.setData(uri);
        // RESULT_OK with the card Uri as data tells the caller which card was created before this
        // activity finishes.
        lookupCard.setResult(Activity.RESULT_OK, intent);
        lookupCard.finish();
    }
}
