/*
 * Dialog button handler that first submits the registration through WindowRegister with the dialog
 * helper, and only then dismisses the dialog.
 */
package com.evrivo.duden.base_0369.german_german;

import android.content.DialogInterface;

final class RegisterConfirmListener
  implements DialogInterface.OnClickListener
{
  final DialogUtils dialogUtils;

  RegisterConfirmListener(DialogUtils dialogUtils)
  {
    this.dialogUtils = dialogUtils;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    WindowRegister.register(this.dialogUtils);
    dialog.dismiss();
  }
}
