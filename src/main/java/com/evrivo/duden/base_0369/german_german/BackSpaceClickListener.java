package com.evrivo.duden.base_0369.german_german;

import android.view.KeyEvent;
import android.view.View;

/**
 * Deletes one character on each click of the backspace button.
 */
final class BackSpaceClickListener
  implements View.OnClickListener
{
  final WidgetBtnBackSpace widget;

  BackSpaceClickListener(WidgetBtnBackSpace paramWidgetBtnBackSpace)
  {
    this.widget = paramWidgetBtnBackSpace;
  }

  @Override
  public final void onClick(View paramView)
  {
    // The widget is notified first, then the delete key goes to the edit text, then focus moves
    // back.
    this.widget.onDeletePressed();
    // 0 = ACTION_DOWN, 67 = KEYCODE_DEL
    this.widget.editText.dispatchKeyEvent(new KeyEvent(0, 67));
    this.widget.focusView.requestFocus();
  }
}
