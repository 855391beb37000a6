package com.evrivo.duden.base_0369.german_german;

import android.view.View;

final class InputFocusListener
  implements View.OnFocusChangeListener
{
  final WidgetInput widget;

  InputFocusListener(WidgetInput paramWidgetInput)
  {
    this.widget = paramWidgetInput;
  }

  @Override
  public final void onFocusChange(View paramView, boolean paramBoolean)
  {
    // The keyboard is shown when the input loses focus, not when it gains it.
    if (!paramBoolean)
      this.widget.showKeyboard();
  }
}
