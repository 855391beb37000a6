/*
 * On a long press, puts into the input field only the part of the dictionary's rendering of the
 * current input that lies after the cursor, or clears the field, and hands the same text to Start.
 */
package com.evrivo.duden.base_0369.german_german;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

final class ClearTextLongClickListener implements View.OnLongClickListener {
  ClearTextLongClickListener(Start start, EditText input) {
    this.start = start;
    this.textField = input;
  }

  @Override
  public final boolean onLongClick(View view) {
    EditText input = textField;
    int selectionEnd = input.getSelectionEnd();

    Dictionary dic = start.getDictionary();
    String result = dic.getInputText(ClientState.getInput());
    // If the rendered input is empty, the field is left alone, and the long press is still
    // consumed.
    if (!TextUtils.isEmpty(result)) {
      String word = "";
      // Example: for "Haus" with the cursor at 2, "us" is kept; a cursor at the end or an
      // unfocused field clears the text.
      if (selectionEnd < result.length() && input.isFocused()) {
        word = result.substring(selectionEnd);
      }
      input.setText(word);
      start.setInputText(word);
    }
    return true;
  }

  private final Start start;
  private final EditText textField;
}
