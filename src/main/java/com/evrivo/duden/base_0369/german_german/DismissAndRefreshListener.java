package com.evrivo.duden.base_0369.german_german;

import android.content.DialogInterface;

final class DismissAndRefreshListener
  implements DialogInterface.OnClickListener
{
  final DialogUtils dialog;

  DismissAndRefreshListener(DialogUtils paramDialogUtils)
  {
    this.dialog = paramDialogUtils;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    paramDialogInterface.dismiss();
    // The dialog is shown again after dismissal, so the same dialog reappears.
    this.dialog.show();
  }
}
