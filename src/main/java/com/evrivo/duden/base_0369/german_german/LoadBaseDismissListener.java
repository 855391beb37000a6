/*
 * Closes dialogs 2 and 0 of the load screen together, so the error shown by message code 2 goes
 * away along with dialog 0.
 */
package com.evrivo.duden.base_0369.german_german;

import android.content.DialogInterface;

final class LoadBaseDismissListener implements DialogInterface.OnClickListener {
    final LoadBase base;

    LoadBaseDismissListener(LoadBase loadBase) {
        this.base = loadBase;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.base.removeDialog(2);
        this.base.removeDialog(0);
    }
}
