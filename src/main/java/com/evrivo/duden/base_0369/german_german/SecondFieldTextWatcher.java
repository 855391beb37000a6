package com.evrivo.duden.base_0369.german_german;

import android.text.Editable;
import android.text.TextWatcher;

final class SecondFieldTextWatcher
  implements TextWatcher
{
  @Override
  public final void afterTextChanged(Editable paramEditable)
  {
    // Focus moves to the third serial field only at exactly 5 characters, not when a paste exceeds
    // it.
    if (paramEditable.length() == 5)
      WindowRegister.serialFields[2].requestFocus();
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
