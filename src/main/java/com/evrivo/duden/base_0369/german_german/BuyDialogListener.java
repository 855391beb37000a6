package com.evrivo.duden.base_0369.german_german;

import android.content.DialogInterface;

final class BuyDialogListener
  implements DialogInterface.OnClickListener
{
  final DialogUtils dialog;

  BuyDialogListener(DialogUtils paramDialogUtils)
  {
    this.dialog = paramDialogUtils;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    // Opens the buy URL for the activity; the dialog is not dismissed here.
    WindowBuy.openUrl(this.dialog.activity, WindowBuy.getBuyUrl(this.dialog.activity));
  }
}
