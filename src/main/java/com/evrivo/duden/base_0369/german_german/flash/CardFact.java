/*
 * Holds a flash card's front and back sides plus an int type; each side is an EntryItem built
 * either from a text or from a uri, and the constructor that is used leaves the other field null.
 */
package com.evrivo.duden.base_0369.german_german.flash;

import android.net.Uri;

/**
 * A flash card's two sides; each side is a text or a uri to resolve.
 */
public class CardFact {
    public final EntryItem front;
    public final EntryItem back;
    public final int type;

    public CardFact(EntryItem front, EntryItem back, int type) {
        this.front = front;
        this.back = back;
        this.type = type;
    }

    public static class EntryItem {
        private final String text;
        private final Uri uri;

        public EntryItem(String text) {
            this.text = text;
            this.uri = null;
        }

        public EntryItem(Uri uri) {
            this.text = null;
            this.uri = uri;
        }

        public final String getText() {
            return text;
        }

        public final Uri getUri() {
            return uri;
        }

        /**
         * False for a uri side, and also for a side built from a null text, so a false result
         * alone does not mean getUri has a value.
         */
        public final boolean hasText() {
            return text != null;
        }
    }
}
