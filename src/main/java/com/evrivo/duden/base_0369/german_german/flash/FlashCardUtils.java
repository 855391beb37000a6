package com.evrivo.duden.base_0369.german_german.flash;

import android.net.Uri;

import com.evrivo.duden.base_0369.german_german.LookupCard;
import com.evrivo.duden.base_0369.german_german.WordItem;

/**
 * Builds card uris served by FlashCardContentProvider: content://authority/dictId/id1,id2,...
 */
public final class FlashCardUtils {

    private FlashCardUtils() {
    }

    /** The card of the given word ids; the dictionary is the word's, else the lookup screen's. */
    public static Uri createCard(LookupCard card, WordItem item, long[] ids) {
        int dictId = item.getDictId() != -1 || card == null ? item.getDictId() : card.dictionary.getId();
        StringBuilder path = new StringBuilder();
        for (int i = 0; i < ids.length; i++) {
            path.append(i == 0 ? "" : ",").append(ids[i]);
        }
        return Uri.parse("content://" + FlashCardContentProvider.AUTHORITY + "/" + dictId + "/" + path);
    }
}
