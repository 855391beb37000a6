package com.evrivo.duden.base_0369.german_german;

import android.view.KeyEvent;
import android.view.View;

final class TranslateKeyListener
  implements View.OnKeyListener
{
  final WindowTranslate window;

  TranslateKeyListener(WindowTranslate paramWindowTranslate)
  {
    this.window = paramWindowTranslate;
  }

  @Override
  public final boolean onKey(View paramView, int paramInt, KeyEvent paramKeyEvent)
  {
    boolean bool = false;
    // In a non-interactive window a typed character becomes pending text and closes the activity
    // with result 1.
    if ((paramKeyEvent.isPrintingKey()) && (!this.window.standalone))
    {
      ClientState.setPendingText(String.valueOf((char)paramKeyEvent.getUnicodeChar()));
      this.window.activity.setResult(1);
      this.window.activity.finish();
    }
    // Returns false even after finishing, so the key event is not consumed.
    return bool;
  }
}
