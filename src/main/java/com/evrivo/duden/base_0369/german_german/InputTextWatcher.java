/*
 * After each edit, filters the text against the alphabet in the current settings, stores the
 * result on the start screen, and searches with it while the edit field has focus.
 */
package com.evrivo.duden.base_0369.german_german;

import android.text.Editable;
import android.text.TextWatcher;

final class InputTextWatcher
  implements TextWatcher
{
  final WidgetInput widget;

  InputTextWatcher(WidgetInput widget)
  {
    this.widget = widget;
  }

  @Override
  public final void afterTextChanged(Editable s)
  {
    String text = TranslationUtils.filterText(s.toString(), this.widget.start.getSettings().getAlphabet());
    this.widget.start.setInputText(text);
    // Text that arrives while the field is unfocused is stored but starts no search.
    if (this.widget.editText.hasFocus())
      this.widget.start.searchText(text);
  }

  @Override
  public final void beforeTextChanged(CharSequence s, int start, int count, int after)
  {
  }

  @Override
  public final void onTextChanged(CharSequence s, int start, int before, int count)
  {
  }
}
