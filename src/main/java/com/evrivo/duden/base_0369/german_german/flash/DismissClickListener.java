/*
 * Dialog button handler that closes the dialog it belongs to and does nothing else.
 */
package com.evrivo.duden.base_0369.german_german.flash;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
    final FlashCardManager manager;

    DismissClickListener(FlashCardManager manager){
        this.manager = manager;
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
