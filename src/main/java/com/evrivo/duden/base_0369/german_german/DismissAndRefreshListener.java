/*
 * Dialog button handler that dismisses the clicked dialog first and then asks the shared dialog
 * helper to show its dialog again.
 */
package com.evrivo.duden.base_0369.german_german;

import android.content.DialogInterface;

final class DismissAndRefreshListener
  implements DialogInterface.OnClickListener
{
  final DialogUtils dialogUtils;

  DismissAndRefreshListener(DialogUtils dialogUtils)
  {
    this.dialogUtils = dialogUtils;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
    this.dialogUtils.show();
  }
}
