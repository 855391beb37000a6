/*
 * Refreshes a view holder list when run, but only if it was built with the refresh flag set;
 * otherwise running it does nothing.
 */
package com.evrivo.duden.base_0369.german_german;

final class LauncherRefreshRunnable implements Runnable {
    final Launcher launcher;
    final ViewHolderList holderList;
    final boolean refresh;

    LauncherRefreshRunnable(Launcher launcher, boolean refresh, ViewHolderList holderList) {
        this.launcher = launcher;
        this.refresh = refresh;
        this.holderList = holderList;
    }

    @Override
    public final void run() {
        if (this.refresh) {
            this.holderList.refresh();
        }
    }
}
