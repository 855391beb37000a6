package com.evrivo.duden.base_0369.german_german;

import com.evrivo.engine.IRegex;

final class AlwaysMatchRegex
  implements IRegex
{
  final Dictionary dictionary;

  AlwaysMatchRegex(Dictionary paramDictionary)
  {
    this.dictionary = paramDictionary;
  }

  @Override
  public final boolean wordFound(char[] paramArrayOfChar, int paramInt)
  {
    // Accepts every word, whatever its characters or length.
    return true;
  }
}
