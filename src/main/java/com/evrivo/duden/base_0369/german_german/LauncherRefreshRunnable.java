package com.evrivo.duden.base_0369.german_german;

final class LauncherRefreshRunnable implements Runnable {
    final Launcher launcher;
    final ViewHolderList holderList;
    final boolean refresh;

    LauncherRefreshRunnable(Launcher launcher, boolean z, ViewHolderList viewHolderList) {
        this.launcher = launcher;
        this.refresh = z;
        this.holderList = viewHolderList;
    }

    @Override
    public final void run() {
        if (this.refresh) {
            this.holderList.refresh();
        }
    }
}
