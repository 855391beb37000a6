/*
 * Dialog button handler that opens the purchase URL through WindowBuy, using the dialog helper's
 * activity both to get the URL and to open it.
 */
package com.evrivo.duden.base_0369.german_german;

import android.content.DialogInterface;

final class BuyDialogListener
  implements DialogInterface.OnClickListener
{
  final DialogUtils dialogUtils;

  BuyDialogListener(DialogUtils dialogUtils)
  {
    this.dialogUtils = dialogUtils;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    WindowBuy.openUrl(this.dialogUtils.activity, WindowBuy.getBuyUrl(this.dialogUtils.activity));
  }
}
