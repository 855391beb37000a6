/*
 * Shows the license check's progress dialog when the scheduled delay ends, unless the launcher
 * activity is already finishing.
 */
package com.evrivo.duden.base_0369.german_german;

final class ShowProgressRunnable implements Runnable {
    final LicenseCheckTask task;

    ShowProgressRunnable(LicenseCheckTask aTask) {
        task = aTask;
    }

    @Override
    public final void run() {
        if (!task.launcher.activity.isFinishing()) {
            task.progressDialog.show();
        }
    }
}
