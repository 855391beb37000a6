/*
 * Regex filter for the engine that accepts every word: wordFound ignores its character buffer and
 * length and always returns true.
 */
package com.evrivo.duden.base_0369.german_german;

import com.evrivo.engine.IRegex;

final class AlwaysMatchRegex
  implements IRegex
{
  final Dictionary dictionary;

  AlwaysMatchRegex(Dictionary dictionary)
  {
    this.dictionary = dictionary;
  }

  @Override
  public final boolean wordFound(char[] word, int length)
  {
    return true;
  }
}
