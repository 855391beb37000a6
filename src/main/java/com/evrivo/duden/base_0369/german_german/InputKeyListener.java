/*
 * Looks up the field's current text in the start screen's dictionary, and if Utils judges the word
 * missing, starts a full-text search for the same text in that dictionary's direction.
 */
package com.evrivo.duden.base_0369.german_german;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

final class InputKeyListener
  implements View.OnKeyListener
{
  final WidgetInput widget;

  InputKeyListener(WidgetInput widget)
  {
    this.widget = widget;
  }

  @Override
  public final boolean onKey(View v, int keyCode, KeyEvent event)
  {
    // DPAD center, enter and search keys start a lookup
    switch (keyCode)
    {
    case KeyEvent.KEYCODE_DPAD_CENTER:
    case KeyEvent.KEYCODE_ENTER:
    case KeyEvent.KEYCODE_SEARCH:
      // Only the key-down event acts, so the matching key-up does not run a second lookup.
      if (event.getAction() == KeyEvent.ACTION_DOWN)
      {
        Dictionary dictionary = this.widget.start.getDictionary();
        WordItem wordItem = dictionary.findWord(((TextView)v).getText().toString(), -1, true);
        if (Utils.isWordMissing(this.widget.start, wordItem, dictionary))
          Utils.startFullSearch(this.widget.start, ((TextView)v).getText().toString(), dictionary.direction);
      }
      break;
    default:
      break;
    }
    // Always returns false, so the key still goes on to the field's default handling.
    return false;
  }
}
