/*
 * Android Handler bound to the given looper that holds the dictionary provider and adds no message
 * handling of its own.
 */
package com.evrivo.duden.base_0369.german_german;

import android.os.Handler;
import android.os.Looper;

final class ProviderHandler extends Handler
{
  final DictionaryProvider provider;

  public ProviderHandler(DictionaryProvider provider, Looper looper)
  {
    super(looper);
    this.provider = provider;
  }
}
