/*
 * In a translate window that is not standalone, any printing key stores its character in client
 * state as pending text and finishes the activity with RESULT_FIRST_USER.
 */
package com.evrivo.duden.base_0369.german_german;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

final class TranslateKeyListener
  implements View.OnKeyListener
{
  final WindowTranslate window;

  TranslateKeyListener(WindowTranslate window)
  {
    this.window = window;
  }

  @Override
  public final boolean onKey(View v, int keyCode, KeyEvent event)
  {
    if ((event.isPrintingKey()) && (!this.window.standalone))
    {
      ClientState.setPendingText(String.valueOf((char)event.getUnicodeChar()));
      this.window.activity.setResult(Activity.RESULT_FIRST_USER);
      this.window.activity.finish();
    }
    // Returns false even after finishing, so the key event is never marked as consumed.
    return false;
  }
}
