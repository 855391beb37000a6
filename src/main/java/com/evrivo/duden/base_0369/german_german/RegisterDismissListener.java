package com.evrivo.duden.base_0369.german_german;

import android.content.DialogInterface;

final class RegisterDismissListener
  implements DialogInterface.OnClickListener
{
  final DialogUtils dialog;

  RegisterDismissListener(DialogUtils paramDialogUtils)
  {
    this.dialog = paramDialogUtils;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    // The entered serial parts are cleared before the dialog closes.
    WindowRegister.clearSerialParts();
    paramDialogInterface.dismiss();
  }
}
