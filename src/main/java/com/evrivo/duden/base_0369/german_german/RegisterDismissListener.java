/*
 * Dialog button handler that clears the stored serial-number parts in WindowRegister before
 * dismissing the dialog, so partial input is discarded.
 */
package com.evrivo.duden.base_0369.german_german;

import android.content.DialogInterface;

final class RegisterDismissListener
  implements DialogInterface.OnClickListener
{
  final DialogUtils dialogUtils;

  RegisterDismissListener(DialogUtils dialogUtils)
  {
    this.dialogUtils = dialogUtils;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    WindowRegister.clearSerialParts();
    dialog.dismiss();
  }
}
