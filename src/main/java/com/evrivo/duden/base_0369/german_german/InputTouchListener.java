/*
 * Hands touches on the input field to the start screen's onInputTouched, and its result decides
 * whether the touch is consumed.
 */
package com.evrivo.duden.base_0369.german_german;

import android.view.MotionEvent;
import android.view.View;

final class InputTouchListener
  implements View.OnTouchListener
{
  final WidgetInput widget;

  InputTouchListener(WidgetInput widget)
  {
    this.widget = widget;
  }

  @Override
  public final boolean onTouch(View v, MotionEvent event)
  {
    return this.widget.start.onInputTouched();
  }
}
