/*
 * Passes long presses on the backspace widget to the widget's own long-click listener, and reports
 * the press as unhandled when no listener is set.
 */
package com.evrivo.duden.base_0369.german_german;

import android.view.View;

final class BackSpaceLongClickListener
  implements View.OnLongClickListener
{
  final WidgetBtnBackSpace widget;

  BackSpaceLongClickListener(WidgetBtnBackSpace widget)
  {
    this.widget = widget;
  }

  @Override
  public final boolean onLongClick(View v)
  {
    return this.widget.longClickListener != null ? this.widget.longClickListener.onLongClick(v) : false;
  }
}
