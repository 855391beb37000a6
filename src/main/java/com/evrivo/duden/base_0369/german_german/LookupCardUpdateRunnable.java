/*
 * Updates the lookup card's word list with its current text, skipping the update while the list is
 * null.
 */
package com.evrivo.duden.base_0369.german_german;

final class LookupCardUpdateRunnable implements Runnable {
    final LookupCard card;

    LookupCardUpdateRunnable(LookupCard lookupCard) {
        this.card = lookupCard;
    }

    @Override
    public final void run() {
        if (this.card.wordList != null) {
            this.card.wordList.update(this.card.currentText);
        }
    }
}
