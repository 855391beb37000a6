/*
 * Wraps a dialog click listener: it calls the wrapped listener if there is one and then always
 * dismisses the dialog, so a null listener gives a plain dismiss button.
 */
package com.evrivo.duden.base_0369.german_german;

import android.content.DialogInterface;

final class WrappedDismissClickListener
  implements DialogInterface.OnClickListener
{
  final DialogInterface.OnClickListener wrappedListener;

  WrappedDismissClickListener(DialogInterface.OnClickListener wrappedListener)
  {
    this.wrappedListener = wrappedListener;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    if (this.wrappedListener != null)
      this.wrappedListener.onClick(dialog, which);
    dialog.dismiss();
  }
}
