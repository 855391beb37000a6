/*
 * When the dialog is cancelled, it removes Start's managed dialog 2, so the next time that dialog
 * is shown it is built again rather than reused.
 */
package com.evrivo.duden.base_0369.german_german;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnCancelListener {

  DialogCancelListener(Start start) {
    this.start = start;
  }

  @Override
  public final void onCancel(DialogInterface dlg) {
    start.removeDialog(2);
  }

  private final Start start;
}
