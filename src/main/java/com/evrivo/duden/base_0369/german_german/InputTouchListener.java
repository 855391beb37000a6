package com.evrivo.duden.base_0369.german_german;

import android.view.MotionEvent;
import android.view.View;

final class InputTouchListener
  implements View.OnTouchListener
{
  final WidgetInput widget;

  InputTouchListener(WidgetInput paramWidgetInput)
  {
    this.widget = paramWidgetInput;
  }

  @Override
  public final boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    // The activity decides whether the touch is consumed.
    return this.widget.start.onInputTouched();
  }
}
