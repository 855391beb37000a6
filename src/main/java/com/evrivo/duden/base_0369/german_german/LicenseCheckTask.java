/*
 * Runs the startup license and database check before the launcher's dictionaries are used. The
 * pre-execute step prepares a progress dialog and schedules it, after one second when delayed or
 * at once otherwise. The background step either opens the database load screen when an update is
 * available and needed, or sends a guard activation request when a stored serial number is due for
 * re-activation, or goes straight to finishing. Finishing releases the license checker, loads the
 * dictionaries and then either posts message 1 to the result handler or opens the load screen, and
 * always dismisses the progress.
 */
package com.evrivo.duden.base_0369.german_german;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.evrivo.guard.Helper;
import com.evrivo.lvl.EvrivoLicenseChecker;

final class LicenseCheckTask extends AsyncTask {
    private Runnable showProgressRunnable;
    private boolean delayed = false;
    ProgressDialog progressDialog;
    private EvrivoLicenseChecker licenseChecker;
    private Handler resultHandler;
    final Launcher launcher;
    /**
     * Receives the guard request's reply; any message on it finishes the check with refresh forced
     * to true, whatever the refresh flag passed to the constructor.
     */
    private Handler guardHandler = new LicenseCheckHandler(this);

    public LicenseCheckTask(Launcher launcher2, boolean z, boolean z2) {
        this.launcher = launcher2;
        this.delayed = z;
        this.refreshAfterCheck = z2;
    }

    static void access$200(LicenseCheckTask licenseCheckTask) {
        licenseCheckTask.finishLicenseCheck(true);
    }

    final void finishLicenseCheck(boolean z) {
        if (this.licenseChecker != null) {
            this.licenseChecker.release();
        }
        // A successful initDictionaries posts message 1 to the handler given to execute; on
        // failure the user is sent to the load screen instead.
        if (this.launcher.initDictionaries(false, z)) {
            Message.obtain(this.resultHandler, 1).sendToTarget();
        } else {
            openLoadScreen();
        }
        dismissProgress();
    }

    private void runCheck() {
        finishLicenseCheck(this.refreshAfterCheck);
    }

    private void openLoadScreen() {
        Intent intent = new Intent(this.launcher.activity, LoadBase.class);
        this.launcher.activity.startActivityForResult(intent, 1);
    }

    public final void dismissProgress() {
        if (this.showProgressRunnable != null) {
            // Removing the pending show runnable means the dialog never appears when the check
            // finishes before the one-second delay ends.
            this.launcher.getHandler().removeCallbacks(this.showProgressRunnable);
        }
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }
    }

    /**
     * Field initializers run before the constructor body, so this false default does not overwrite
     * the value the constructor stores.
     */
    private boolean refreshAfterCheck = false;

    @Override
    protected final Object doInBackground(Object[] objArr) {
        boolean needsActivation = false;
        // The parameter array must be a Handler array, because its first element is cast and kept
        // as the target for the success message.
        this.resultHandler = ((Handler[]) objArr)[0];
        UpdateBase updateBase = new UpdateBase(this.launcher.context);
        // The guard path is skipped entirely when an update is available and needed; that case
        // resets the base state and opens the load screen.
        if (!updateBase.isAvailable() || !updateBase.isNeeded()) {
            if (Utils.isGuardEnabled(this.launcher.context)) {
                Context context = this.launcher.context;
                // A stored serial number is re-activated once the last activation is older than 90 days
                if (Start.getSettings(context).getString("sn", null) != null) {
                    if (System.currentTimeMillis() - Start.getSettings(context).getLong("lastActivation", 0L) > 7776000000L) {
                        needsActivation = true;
                    }
                }
                if (needsActivation) {
                    Helper.sendGuardRequest(this.launcher.context, Start.getSettings(this.launcher.context).getString("sn", null), this.guardHandler);
                } else {
                    runCheck();
                }
            } else {
                runCheck();
            }
        } else {
            this.launcher.baseState.reset();
            openLoadScreen();
            dismissProgress();
        }
        return null;
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        this.progressDialog = new ProgressDialog(this.launcher.activity);
        this.progressDialog.setTitle(null);
        this.progressDialog.setMessage(this.launcher.context.getString(R.string.dis_please_wait_offer_text));
        this.progressDialog.setIndeterminate(true);
        this.progressDialog.setCancelable(false);
        this.showProgressRunnable = new ShowProgressRunnable(this);
        // A delay of 0 still posts to the handler, so the dialog is shown on the handler's thread
        // after the current message, not inside this call.
        this.launcher.getHandler().postDelayed(this.showProgressRunnable, this.delayed ? 1000 : 0);
    }
}
