package com.evrivo.duden.base_0369.german_german.flash;

import android.content.Context;
import android.net.Uri;

/**
 * The installed flash-card application's database.
 */
final class FlashCardsDB {
    private FlashCardsDB() {
    }

    /**
     * The cards table of the installed flash-card application's database (null when none is).
     */
    static final class CardsDB {
        static Uri CONTENT_URI;

        private CardsDB() {
        }

        static void init(Context context) {
            String name = WrappersActionDB.getFlashCardsDbName(context);
            CONTENT_URI = name == null ? null : Uri.parse("content://" + name + "/cards");
        }
    }
}
