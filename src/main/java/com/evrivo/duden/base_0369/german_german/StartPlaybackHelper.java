/*
 * Supplies its superclass with Start as the sound player and with Start's dictionary, fetched
 * again on each call so a switch of dictionary is picked up.
 */
package com.evrivo.duden.base_0369.german_german;

import android.content.Context;

final class StartPlaybackHelper extends Adp {
  StartPlaybackHelper(Start start, Context ctx) {
    super(ctx);
    this.start = start;
  }

  @Override
  protected final IPlaySound getSoundPlayer() {
    return start;
  }

  @Override
  protected final Dictionary getDictionary() {
    return start.getDictionary();
  }

  private final Start start;
}
