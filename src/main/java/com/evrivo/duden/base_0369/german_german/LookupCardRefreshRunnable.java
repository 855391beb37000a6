/*
 * Hides the lookup card's progress bar and refreshes the list when run with done set; with done
 * false it does nothing.
 */
package com.evrivo.duden.base_0369.german_german;

final class LookupCardRefreshRunnable implements Runnable {
    final LookupCard card;
    final ViewHolderList holder;
    final boolean done;

    LookupCardRefreshRunnable(LookupCard lookupCard, boolean done, ViewHolderList holder) {
        this.card = lookupCard;
        this.done = done;
        this.holder = holder;
    }

    @Override
    public final void run() {
        if (this.done) {
            this.card.setProgressBarVisibility(false);
            this.holder.refresh();
        }
    }
}
