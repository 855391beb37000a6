/*
 * Asks the input widget to show its keyboard whenever the watched view loses focus; gaining focus
 * does nothing.
 */
package com.evrivo.duden.base_0369.german_german;

import android.view.View;

final class InputFocusListener
  implements View.OnFocusChangeListener
{
  final WidgetInput widget;

  InputFocusListener(WidgetInput widget)
  {
    this.widget = widget;
  }

  @Override
  public final void onFocusChange(View v, boolean hasFocus)
  {
    if (!hasFocus)
      this.widget.showKeyboard();
  }
}
