/*
 * Finishes the license check with refresh enabled whenever any message arrives, whatever its code
 * or contents.
 */
package com.evrivo.duden.base_0369.german_german;

import android.os.Handler;
import android.os.Message;

final class LicenseCheckHandler extends Handler {
    final LicenseCheckTask task;

    LicenseCheckHandler(LicenseCheckTask aTask) {
        this.task = aTask;
    }

    @Override
    public final void handleMessage(Message msg) {
        task.finishLicenseCheck(true);
    }
}
