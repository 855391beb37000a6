/*
 * On a list tap, removes dialog 2 and passes the string at the tapped position of Start's
 * dialogItems to onDialogItemSelected.
 */
package com.evrivo.duden.base_0369.german_german;

import android.content.DialogInterface;

final class DialogItemClickListener implements DialogInterface.OnClickListener {
  DialogItemClickListener(Start start) {
    this.start = start;
  }

  @Override
  public final void onClick(DialogInterface dlg, int position) {
    start.removeDialog(2);
    // The tapped position indexes dialogItems directly, so the list must match the dialog's items
    // in order.
    start.onDialogItemSelected((String)start.dialogItems.get(position));
  }

  private final Start start;
}
