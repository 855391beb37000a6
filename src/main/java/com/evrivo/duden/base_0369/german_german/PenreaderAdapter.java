package com.evrivo.duden.base_0369.german_german;

import android.view.MotionEvent;

/**
 * Lets the pen reader reach the current dictionary and send touches to Start's list view.
 */
final class PenreaderAdapter
  implements IPenreaderAdapter
{
  final Widgets widgets;
  final Start start;

  PenreaderAdapter(Widgets paramWidgets, Start paramStart)
  {
    this.widgets = paramWidgets;
    this.start = paramStart;
  }

  @Override
  public final Dictionary getDictionary()
  {
    return this.start.getDictionary();
  }

  @Override
  public final void dispatchTouch(MotionEvent paramMotionEvent)
  {
    // Touch events go to the list view unchanged.
    this.start.getListView().dispatchTouchEvent(paramMotionEvent);
  }
}
