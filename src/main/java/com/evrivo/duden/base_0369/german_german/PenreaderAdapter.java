/*
 * Adapts the start screen for the pen reader: requests for a dictionary go to the start screen,
 * and touch events are forwarded to its list view.
 */
package com.evrivo.duden.base_0369.german_german;

import android.view.MotionEvent;

final class PenreaderAdapter
  implements IPenreaderAdapter
{
  final Widgets widgets;
  final Start start;

  PenreaderAdapter(Widgets widgets, Start start)
  {
    this.widgets = widgets;
    this.start = start;
  }

  @Override
  public final Dictionary getDictionary()
  {
    return this.start.getDictionary();
  }

  @Override
  public final void dispatchTouch(MotionEvent event)
  {
    this.start.getListView().dispatchTouchEvent(event);
  }
}
