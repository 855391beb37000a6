/*
 * Restarts the download from dialog 0's retry button, starting the download before the dialog is
 * removed.
 */
package com.evrivo.duden.base_0369.german_german;

import android.content.DialogInterface;

final class LoadBaseRetryListener implements DialogInterface.OnClickListener {
    final LoadBase base;

    LoadBaseRetryListener(LoadBase loadBase) {
        this.base = loadBase;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        LoadBase.startDownload(this.base);
        this.base.removeDialog(0);
    }
}
