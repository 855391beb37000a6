package com.evrivo.duden.base_0369.german_german;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the activity's input text in sync with the editor, restricted to the current alphabet.
 */
final class InputTextWatcher
  implements TextWatcher
{
  final WidgetInput widget;

  InputTextWatcher(WidgetInput paramWidgetInput)
  {
    this.widget = paramWidgetInput;
  }

  @Override
  public final void afterTextChanged(Editable paramEditable)
  {
    String str = TranslationUtils.filterText(paramEditable.toString(), this.widget.start.getSettings().getAlphabet());
    // The filtered text is always stored, but a search runs only while the editor has focus.
    this.widget.start.setInputText(str);
    if (this.widget.editText.hasFocus())
      this.widget.start.searchText(str);
  }

  @Override
  public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }

  @Override
  public final void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }
}
