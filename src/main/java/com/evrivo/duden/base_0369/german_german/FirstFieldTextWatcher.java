/*
 * Moves focus from the first serial-number field to the second (index 1) once the first holds
 * exactly five characters; the other two callbacks do nothing.
 */
package com.evrivo.duden.base_0369.german_german;

import android.text.Editable;
import android.text.TextWatcher;

final class FirstFieldTextWatcher
  implements TextWatcher
{
  @Override
  public final void afterTextChanged(Editable s)
  {
    if (s.length() == 5)
      WindowRegister.serialFields[1].requestFocus();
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
