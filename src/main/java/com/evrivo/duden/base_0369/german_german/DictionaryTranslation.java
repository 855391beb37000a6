/*
 * Translation whose dictionary is looked up from the current word in client state, through
 * DictionaryProvider's static finder rather than the stored provider instance.
 */
package com.evrivo.duden.base_0369.german_german;

import android.content.Context;

final class DictionaryTranslation extends Translation
{
  final DictionaryProvider provider;

  public DictionaryTranslation(DictionaryProvider provider, Context context)
  {
    super(context);
    this.provider = provider;
  }

  @Override
  protected final Dictionary getDictionary()
  {
    return DictionaryProvider.findDictionary(ClientState.getCurrentWord());
  }
}
