/*
 * Adds each printable key-down to the shared input buffer, redraws the editor with the
 * dictionary's rendering of that buffer, notifies Start and refocuses the editor.
 */
package com.evrivo.duden.base_0369.german_german;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

final class KeyInputListener implements View.OnKeyListener {
  KeyInputListener(Start start) {
    this.start = start;
  }

  @Override
  public final boolean onKey(View v, int keyCode, KeyEvent event) {
    if (event.getAction() == KeyEvent.ACTION_DOWN && event.isPrintingKey()) {
      ClientState.appendInput(String.valueOf((char) event.getUnicodeChar()));
      EditText editor = start.inputHolder.getInput().getEditor();
      editor.setText(start.getDictionary().getInputText(ClientState.getInput()));
      start.onInputTextChanged();
      editor.requestFocus();
    }
    // Returning false lets the view handle the key in its usual way as well.
    return false;
  }

  private final Start start;
}
