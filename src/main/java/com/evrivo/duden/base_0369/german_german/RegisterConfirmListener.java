package com.evrivo.duden.base_0369.german_german;

import android.content.DialogInterface;

final class RegisterConfirmListener
  implements DialogInterface.OnClickListener
{
  final DialogUtils dialog;

  RegisterConfirmListener(DialogUtils paramDialogUtils)
  {
    this.dialog = paramDialogUtils;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    // Registration runs before dismissing, while the dialog's fields are still available.
    WindowRegister.register(this.dialog);
    paramDialogInterface.dismiss();
  }
}
