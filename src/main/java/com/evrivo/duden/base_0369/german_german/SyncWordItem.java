/*
 * Copies a WordItem and adds the data favorites sync needs: a time in whole seconds, a sync
 * action, and the source and target languages stored as int ids. Language codes are looked up
 * again through Language.fromId when the sync side asks for them. Equality and hashing rest on the
 * block, group and dictionary ids, and text is compared only in some cases.
 */
package com.evrivo.duden.base_0369.german_german;

import com.evrivo.sync.IWordFaforitesSync;
import com.evrivo.sync.IWordSync;
import com.evrivo.sync.SyncAction;

final class SyncWordItem extends WordItem
  implements IWordFaforitesSync, IWordSync
{
  /**
   * Holds seconds when set through the first constructor or setTimeFromMillis; setTime stores its
   * argument unchanged.
   */
  private long time;
  private SyncAction syncAction;
  private int fromLanguage;
  private int toLanguage;

  public SyncWordItem(WordItem source, long millis, Language from, Language to)
  {
    super(source);
    setTimeFromMillis(millis);
    setFromLanguage(from);
    setToLanguage(to);
  }

  /**
   * Leaves the time at 0, the sync action null and both language ids at 0.
   */
  public SyncWordItem(WordItem source)
  {
    super(source);
  }

  @Override
  public final SyncAction getSyncAction()
  {
    return this.syncAction;
  }

  // Block id as four characters, most significant byte first.
  @Override
  public final String getBlockTag()
  {
    int blockId = getBlockId();
    StringBuilder tag = new StringBuilder();
    for (int i = 0; i < 4; i++)
      tag.append((char)(0xFF & blockId >> 8 * (4 - (i + 1))));
    return tag.toString();
  }

  public final void setTime(long time)
  {
    this.time = time;
  }

  public final void setFromLanguage(Language language)
  {
    this.fromLanguage = language.getId();
  }

  public final void setSyncAction(SyncAction syncAction)
  {
    this.syncAction = syncAction;
  }

  public final void setTimeFromMillis(long millis)
  {
    // Integer division truncates, so 1999 ms becomes 1 second.
    this.time = (millis / 1000L);
  }

  public final void setToLanguage(Language language)
  {
    this.toLanguage = language.getId();
  }

  @Override
  public final boolean equals(Object obj)
  {
    boolean equal = true;
    if (this != obj)
    {
      if (obj == null)
        equal = false;
      else if (!(obj instanceof WordItem))
        equal = false;
      else
      {
        WordItem other = (WordItem)obj;
        if (getBlockId() != other.getBlockId())
          equal = false;
        else if (getGroupId() != other.getGroupId())
          equal = false;
        else if (getDictId() != other.getDictId())
          equal = false;
        else if (getText() == null)
        {
          if (other.getText() != null)
            equal = false;
        }
        else if ((!getText().equals(other.getText())) && ((getDictId() == -1) || (getMorpho() != null) || (other.getMorpho() != null)))
          equal = false;
      }
    }
    return equal;
  }

  @Override
  public final int hashCode()
  {
    // Uses only the three ids that equals checks, so items that are equal hash alike; for example
    // ids 1, 2 and 3 give ((1+31)*31+2)*31+3 = 30817.
    return ((getBlockId() + 31) * 31 + getGroupId()) * 31 + getDictId();
  }

  @Override
  public final String toString()
  {
    return "WordItemForSync [time=" + this.time + ", getWord()=" + getText() + "]";
  }

  @Override
  public final long getTime()
  {
    return this.time;
  }

  @Override
  public final String getFromLanguageCode()
  {
    return Language.fromId(this.fromLanguage).getCode();
  }

  @Override
  public final String getToLanguageCode()
  {
    return Language.fromId(this.toLanguage).getCode();
  }
}
