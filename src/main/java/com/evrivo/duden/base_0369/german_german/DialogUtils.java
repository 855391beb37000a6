package com.evrivo.duden.base_0369.german_german;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

/**
 * The registration dialog (three serial fields, Register / Cancel / Buy) and the dialog for a
 * refused serial, on the activity set last.
 */
public final class DialogUtils {
    private static DialogUtils instance;
    Activity activity;

    private DialogUtils() {
    }

    public static synchronized DialogUtils getInstance() {
        if (instance == null) instance = new DialogUtils();
        return instance;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    /** The fields keep the parts typed before (a retry after a refused serial). */
    public void show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // Inflated in the dialog's theme, so the prompt takes the dialog's text colours.
        View view = LayoutInflater.from(builder.getContext()).inflate(R.layout.register, null);
        WindowRegister.bindFields(view, activity);
        WindowRegister.restoreFields();
        builder.setTitle(R.string.licence_register_title).setView(view)
                .setPositiveButton(R.string.licence_register, new RegisterConfirmListener(this))
                .setNeutralButton(R.string.goto_buy_word, new BuyDialogListener(this))
                .setNegativeButton(R.string.licence_cancel, new RegisterDismissListener(this)).show();
    }

    /** The engine refused the serial: try again (the registration dialog) or close. */
    public void showRegistrationError() {
        new AlertDialog.Builder(activity).setTitle(R.string.licence_register_title).setMessage(R.string.licence_serial_refused)
                .setPositiveButton(R.string.licence_retry, new DismissAndRefreshListener(this))
                .setNegativeButton(R.string.licence_cancel, new DismissDialogListener(this)).show();
    }
}
