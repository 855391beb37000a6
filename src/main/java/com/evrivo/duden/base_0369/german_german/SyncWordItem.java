package com.evrivo.duden.base_0369.german_german;

import com.evrivo.sync.IWordFaforitesSync;
import com.evrivo.sync.IWordSync;
import com.evrivo.sync.SyncAction;

/**
 * WordItem with the timestamp, sync action and language pair needed for favorites sync.
 */
final class SyncWordItem extends WordItem
  implements IWordFaforitesSync, IWordSync
{
  private long time;
  private SyncAction syncAction;
  private int fromLanguage;
  private int toLanguage;

  public SyncWordItem(WordItem paramWordItem, long paramLong, Language paramLanguage1, Language paramLanguage2)
  {
    super(paramWordItem);
    setTimeFromMillis(paramLong);
    setFromLanguage(paramLanguage1);
    setToLanguage(paramLanguage2);
  }

  /**
   * Time and languages stay at 0 here until set.
   */
  public SyncWordItem(WordItem paramWordItem)
  {
    super(paramWordItem);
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
    // For example, block id 0x41424344 gives "ABCD": shifts of 24, 16, 8 and 0 bits take one byte
    // each.
    int i = getBlockId();
    StringBuilder localStringBuilder = new StringBuilder();
    for (int j = 0; j < 4; j++)
      localStringBuilder.append((char)(0xFF & i >> 8 * (4 - (j + 1))));
    return localStringBuilder.toString();
  }

  public final void setTime(long paramLong)
  {
    this.time = paramLong;
  }

  public final void setFromLanguage(Language paramLanguage)
  {
    this.fromLanguage = paramLanguage.getId();
  }

  public final void setSyncAction(SyncAction paramSyncAction)
  {
    this.syncAction = paramSyncAction;
  }

  public final void setTimeFromMillis(long paramLong)
  {
    // Stored in whole seconds with the remainder dropped: 1999 ms gives 1.
    this.time = (paramLong / 1000L);
  }

  public final void setToLanguage(Language paramLanguage)
  {
    this.toLanguage = paramLanguage.getId();
  }

  @Override
  public final boolean equals(Object paramObject)
  {
    boolean bool = true;
    if (this != paramObject)
    {
      if (paramObject == null)
        bool = false;
      else if (!(paramObject instanceof WordItem))
        bool = false;
      else
      {
        WordItem localWordItem = (WordItem)paramObject;
        if (getBlockId() != localWordItem.getBlockId())
          bool = false;
        else if (getGroupId() != localWordItem.getGroupId())
          bool = false;
        else if (getDictId() != localWordItem.getDictId())
          bool = false;
        else if (getText() == null)
        {
          if (localWordItem.getText() != null)
            bool = false;
        }
        else if ((!getText().equals(localWordItem.getText())) && ((getDictId() == -1) || (getMorpho() != null) || (localWordItem.getMorpho() != null)))
          bool = false;
      }
    }
    return bool;
  }

  @Override
  public final int hashCode()
  {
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
    // fromLanguage holds a language id, turned back into a Language to get its code.
    return Language.fromId(this.fromLanguage).getCode();
  }

  @Override
  public final String getToLanguageCode()
  {
    return Language.fromId(this.toLanguage).getCode();
  }
}
