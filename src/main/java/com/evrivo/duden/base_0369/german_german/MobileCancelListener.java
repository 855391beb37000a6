/*
 * Dismisses the mobile dialog when it is cancelled, through the same Mobile.dismissDialog path as
 * accepting, without touching preferences.
 */
package com.evrivo.duden.base_0369.german_german;

import android.app.Activity;
import android.content.DialogInterface;

final class MobileCancelListener implements DialogInterface.OnCancelListener {
    final Activity activity;

    MobileCancelListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        Mobile.dismissDialog(dialog);
    }
}
