package com.evrivo.duden.base_0369.german_german;

import android.content.DialogInterface;

final class DismissDialogListener
  implements DialogInterface.OnClickListener
{
  final DialogUtils dialog;

  DismissDialogListener(DialogUtils paramDialogUtils)
  {
    this.dialog = paramDialogUtils;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    // Closes the dialog without any other action, whichever button was pressed.
    paramDialogInterface.dismiss();
  }
}
