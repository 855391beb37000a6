/*
 * Handles messages on the thread whose looper created it. For a message with what 0, it takes the
 * view holder stored for that same message object out of the activity's pendingHolders. It then
 * gives that holder, the bundle's dictId and the bundle's position to the translation adapter.
 */
package com.evrivo.duden.base_0369.german_german;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

final class BaseActivityHandler extends Handler {
  BaseActivityHandler(BaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void handleMessage(Message msg) {
    super.handleMessage(msg);
    Bundle data = msg.getData();
    int position = data.getInt("position");
    switch (msg.what) {
      case 0:
        // The lookup is keyed by the Message itself, so the holder must be stored under this exact
        // object before the message is sent.
        ViewHolderList container = (ViewHolderList) activity.pendingHolders.remove(msg);
        activity.translationAdapter.updateTranslation(data.getInt("dictId"), position, container);
        break;
    }
  }

  private final BaseActivity activity;
}
