/*
 * Handles a tap on the backspace widget in three steps: it notifies the widget, sends a delete
 * key-down to the widget's edit text, and then moves focus to the widget's focus view.
 */
package com.evrivo.duden.base_0369.german_german;

import android.view.KeyEvent;
import android.view.View;

final class BackSpaceClickListener
  implements View.OnClickListener
{
  final WidgetBtnBackSpace widget;

  BackSpaceClickListener(WidgetBtnBackSpace widget)
  {
    this.widget = widget;
  }

  @Override
  public final void onClick(View v)
  {
    this.widget.onDeletePressed();
    this.widget.editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
    this.widget.focusView.requestFocus();
  }
}
