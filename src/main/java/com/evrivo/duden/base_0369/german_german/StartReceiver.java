package com.evrivo.duden.base_0369.german_german;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class StartReceiver extends BroadcastReceiver {
  StartReceiver(Start instance, boolean hasFile, boolean fileStatus) {
    this.start = instance;
    this.flagFirst = hasFile;
    this.flagSecond = fileStatus;
  }

  @Override
  public final void onReceive(Context ctx, Intent intent) {
    start.handleBroadcast(intent, flagFirst, flagSecond);
  }

  private final Start start;
  private final boolean flagFirst;
  private final boolean flagSecond;
}
