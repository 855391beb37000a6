/*
 * Handles acceptance in the mobile dialog, storing load.accepted as true only when the checkbox is
 * ticked before the dialog is dismissed.
 */
package com.evrivo.duden.base_0369.german_german;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.CheckBox;

final class MobileAcceptDialogListener implements DialogInterface.OnClickListener {
    final CheckBox checkBox;
    final SharedPreferences preferences;
    final Activity activity;

    MobileAcceptDialogListener(CheckBox checkBox, SharedPreferences preferences, Activity activity) {
        this.checkBox = checkBox;
        this.preferences = preferences;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (this.checkBox.isChecked()) {
            // commit writes the preference at once; an unticked box leaves any earlier stored
            // value as it was.
            this.preferences.edit().putBoolean("load.accepted", true).commit();
        }
        Mobile.dismissDialog(dialog);
    }
}
