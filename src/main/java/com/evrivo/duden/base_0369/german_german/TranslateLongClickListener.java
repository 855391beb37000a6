/*
 * Consumes every long click on the translation view by returning true, so no default long-press
 * action runs.
 */
package com.evrivo.duden.base_0369.german_german;

import android.view.View;

final class TranslateLongClickListener
  implements View.OnLongClickListener
{
  final WindowTranslate window;

  TranslateLongClickListener(WindowTranslate window)
  {
    this.window = window;
  }

  @Override
  public final boolean onLongClick(View v)
  {
    return true;
  }
}
