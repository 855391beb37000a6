/*
 * Forwards every broadcast it receives to Start.handleBroadcast, together with the delayed and
 * recheck flags fixed at construction, so separate registrations can carry different flags.
 */
package com.evrivo.duden.base_0369.german_german;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class StartReceiver extends BroadcastReceiver {
  StartReceiver(Start instance, boolean delayed, boolean recheck) {
    this.start = instance;
    this.delayed = delayed;
    this.recheck = recheck;
  }

  @Override
  public final void onReceive(Context context, Intent intent) {
    start.handleBroadcast(intent, delayed, recheck);
  }

  private final Start start;
  private final boolean delayed;
  private final boolean recheck;
}
