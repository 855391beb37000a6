package com.evrivo.duden.base_0369.german_german;

final class DictionaryRunnable
  implements Runnable
{
  final Dictionary dictionary;
  final int index;

  DictionaryRunnable(Dictionary paramDictionary, int paramInt)
  {
    this.dictionary = paramDictionary;
    this.index = paramInt;
  }

  @Override
  public final void run()
  {
    // Load failures are printed and swallowed, so the runnable always ends normally.
    try
    {
      this.dictionary.loader.load(this.index);
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
}
