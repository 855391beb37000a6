package com.evrivo.duden.base_0369.german_german;

import java.util.Comparator;

final class FavoritesComparator
  implements Comparator
{
  final Favorites favorites;

  FavoritesComparator(Favorites paramFavorites)
  {
    this.favorites = paramFavorites;
  }

  @Override
  public final int compare(Object paramObject1, Object paramObject2)
  {
    SyncWordItem localSyncWordItem1 = (SyncWordItem)paramObject1;
    SyncWordItem localSyncWordItem2 = (SyncWordItem)paramObject2;
    // Orders favorites by their text in case-sensitive String order.
    return localSyncWordItem1.getText().compareTo(localSyncWordItem2.getText());
  }
}
