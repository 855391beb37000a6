/*
 * Receiver that answers an incoming broadcast by announcing this app's package in a
 * RECEIVE_MANAGER broadcast. It aborts the incoming broadcast first, so that lower-priority
 * receivers of an ordered broadcast do not also get it.
 */
package com.evrivo.duden.base_0369.german_german.remote;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class IncommingBroadcast extends BroadcastReceiver {

    public void onReceive(Context context, Intent intent) {
        if (getAbortBroadcast())
            return;

        abortBroadcast();

        intent = new Intent("com.paragon.evrivo.action.RECEIVE_MANAGER");
        intent.putExtra("manager", "com.evrivo.duden.base_0369.german_german");
        context.sendBroadcast(intent);
    }
}
