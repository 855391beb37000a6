/*
 * Sorts favorites by word text with String.compareTo, so the order is case-sensitive and goes by
 * UTF-16 code unit; both elements must be SyncWordItem instances.
 */
package com.evrivo.duden.base_0369.german_german;

import java.util.Comparator;

final class FavoritesComparator
  implements Comparator
{
  final Favorites favorites;

  FavoritesComparator(Favorites favorites)
  {
    this.favorites = favorites;
  }

  @Override
  public final int compare(Object o1, Object o2)
  {
    SyncWordItem first = (SyncWordItem)o1;
    SyncWordItem second = (SyncWordItem)o2;
    return first.getText().compareTo(second.getText());
  }
}
