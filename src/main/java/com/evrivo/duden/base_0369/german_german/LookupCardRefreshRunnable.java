package com.evrivo.duden.base_0369.german_german;

final class LookupCardRefreshRunnable implements Runnable {
    final LookupCard card;
    final ViewHolderList visible;
    final boolean list;

    LookupCardRefreshRunnable(LookupCard lookupCard, boolean z, ViewHolderList viewHolderList) {
        this.card = lookupCard;
        this.list = z;
        this.visible = viewHolderList;
    }

    @Override
    public final void run() {
        if (this.list) {
            this.card.setProgressBarVisibility(false);
            this.visible.refresh();
        }
    }
}
