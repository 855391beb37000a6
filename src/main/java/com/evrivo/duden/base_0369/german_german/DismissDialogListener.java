/*
 * Dialog button handler whose only action is to dismiss the clicked dialog; the dialog helper it
 * receives is only stored.
 */
package com.evrivo.duden.base_0369.german_german;

import android.content.DialogInterface;

final class DismissDialogListener
  implements DialogInterface.OnClickListener
{
  final DialogUtils dialogUtils;

  DismissDialogListener(DialogUtils dialogUtils)
  {
    this.dialogUtils = dialogUtils;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
