package com.evrivo.duden.base_0369.german_german;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

final class InputKeyListener
  implements View.OnKeyListener
{
  final WidgetInput widget;

  InputKeyListener(WidgetInput paramWidgetInput)
  {
    this.widget = paramWidgetInput;
  }

  @Override
  public final boolean onKey(View paramView, int paramInt, KeyEvent paramKeyEvent)
  {
    // DPAD center, enter and search keys start a lookup
    switch (paramInt)
    {
    case 23:
    case 66:
    case 84:
      // Only ACTION_DOWN triggers this, so one press causes one lookup.
      if (paramKeyEvent.getAction() == 0)
      {
        Dictionary localDictionary = this.widget.start.getDictionary();
        WordItem localWordItem = localDictionary.findWord(((TextView)paramView).getText().toString(), -1, true);
        // A full search starts only when the exact lookup finds no word.
        if (Utils.isWordMissing(this.widget.start, localWordItem, localDictionary))
          Utils.startFullSearch(this.widget.start, ((TextView)paramView).getText().toString(), localDictionary.direction);
      }
      break;
    default:
      break;
    }
    // Always returns false so the key still reaches the view.
    return false;
  }
}
