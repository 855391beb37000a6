/*
 * Closes the incoming message dialog on any click, clearing its active flag first so the dialog is
 * already marked inactive when closeDialog runs.
 */
package com.evrivo.duden.base_0369.german_german;

import android.view.View;

final class IncomingMessageDialogClickListener implements View.OnClickListener {
    final IncomingMessageDialog dialog;

    IncomingMessageDialogClickListener(IncomingMessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.active = false;
        this.dialog.closeDialog();
    }
}
