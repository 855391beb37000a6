package com.evrivo.duden.base_0369.german_german;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.CheckBox;

/**
 * The warning that the base is fetched over mobile data, until it is accepted with the box
 * ("load.accepted" in the settings).
 */
final class Mobile {
    private Mobile() {
    }

    /** Shows the warning when the active network is a mobile one and it was not accepted before. */
    static boolean warn(Activity activity) {
        SharedPreferences settings = Start.getSettings(activity);
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        if (network == null || network.getType() != ConnectivityManager.TYPE_MOBILE
                || settings.getBoolean("load.accepted", false)) return false;
        CheckBox box = new CheckBox(activity);
        box.setText(R.string.loadbase_mobile_accept);
        new AlertDialog.Builder(activity).setTitle(R.string.loadbase_title).setMessage(R.string.loadbase_mobile_text)
                .setView(box).setPositiveButton(android.R.string.ok, new MobileAcceptDialogListener(box, settings, activity))
                .setOnCancelListener(new MobileCancelListener(activity)).show();
        return true;
    }

    static void dismissDialog(DialogInterface dialog) {
        dialog.dismiss();
    }
}
