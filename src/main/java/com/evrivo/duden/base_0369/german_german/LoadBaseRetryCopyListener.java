/*
 * Closes dialog 4, shown when storage has no room, and starts the load flow again from the start
 * page at step 1.
 */
package com.evrivo.duden.base_0369.german_german;

import android.content.DialogInterface;

final class LoadBaseRetryCopyListener implements DialogInterface.OnClickListener {
    final LoadBase base;

    LoadBaseRetryCopyListener(LoadBase loadBase) {
        this.base = loadBase;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.base.removeDialog(4);
        this.base.step = 1;
        this.base.showStartPage();
    }
}
