/*
 * Dismisses whichever dialog it is attached to, whatever button was pressed.
 */
package com.evrivo.duden.base_0369.german_german;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
  @Override
  public final void onClick(DialogInterface dlg, int whichButton) {
    dlg.dismiss();
  }
}
