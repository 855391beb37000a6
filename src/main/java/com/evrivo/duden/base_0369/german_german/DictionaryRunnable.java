/*
 * Background task that asks the dictionary's loader to load the entry at the given index, printing
 * and swallowing any exception so none reaches the running thread.
 */
package com.evrivo.duden.base_0369.german_german;

final class DictionaryRunnable
  implements Runnable
{
  final Dictionary dictionary;
  final int index;

  DictionaryRunnable(Dictionary dictionary, int index)
  {
    this.dictionary = dictionary;
    this.index = index;
  }

  @Override
  public final void run()
  {
    try
    {
      this.dictionary.loader.load(this.index);
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
