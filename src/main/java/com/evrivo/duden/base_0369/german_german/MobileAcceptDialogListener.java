package com.evrivo.duden.base_0369.german_german;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.CheckBox;

final class MobileAcceptDialogListener implements DialogInterface.OnClickListener {
    final CheckBox checkBox;
    final SharedPreferences preferences;
    final Activity activity;

    MobileAcceptDialogListener(CheckBox checkBox2, SharedPreferences preferences2, Activity activity2) {
        this.checkBox = checkBox2;
        this.preferences = preferences2;
        this.activity = activity2;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (this.checkBox.isChecked()) {
            this.preferences.edit().putBoolean("load.accepted", true).commit();
        }
        Mobile.dismissDialog(dialogInterface);
    }
}
