package com.evrivo.duden.base_0369.german_german;

import android.view.View;

final class BackSpaceLongClickListener
  implements View.OnLongClickListener
{
  final WidgetBtnBackSpace widget;

  BackSpaceLongClickListener(WidgetBtnBackSpace paramWidgetBtnBackSpace)
  {
    this.widget = paramWidgetBtnBackSpace;
  }

  @Override
  public final boolean onLongClick(View paramView)
  {
    // Returns false when no listener is set, leaving the long press unconsumed.
    return this.widget.longClickListener != null ? this.widget.longClickListener.onLongClick(paramView) : false;
  }
}
