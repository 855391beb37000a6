/*
 * Runnable that, when run, calls the favorites activity's static refresh method on the given
 * activity.
 */
package com.evrivo.duden.base_0369.german_german;

final class FavoritesRefreshTask
  implements Runnable
{
  final FavoritesActivity activity;

  FavoritesRefreshTask(FavoritesActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void run()
  {
    FavoritesActivity.refresh(this.activity);
  }
}
