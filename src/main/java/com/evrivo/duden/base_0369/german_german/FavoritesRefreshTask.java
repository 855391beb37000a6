package com.evrivo.duden.base_0369.german_german;

final class FavoritesRefreshTask
  implements Runnable
{
  final FavoritesActivity activity;

  FavoritesRefreshTask(FavoritesActivity paramFavoritesActivity)
  {
    this.activity = paramFavoritesActivity;
  }

  @Override
  public final void run()
  {
    // Refreshes the given favorites activity through its static helper.
    FavoritesActivity.refresh(this.activity);
  }
}
