/*
 * Click handler for a row's sound button: it asks the player to play the sound for the holder and
 * row position fixed at construction, and prints any exception instead of throwing it.
 */
package com.evrivo.duden.base_0369.german_german;

import android.view.View;

final class PlaySoundClickListener
  implements View.OnClickListener
{
  final IPlaySound player;
  final int position;
  final ViewHolderList holder;

  PlaySoundClickListener(ViewHolderList holder, IPlaySound player, int position)
  {
    this.holder = holder;
    this.player = player;
    this.position = position;
  }

  @Override
  public final void onClick(View v)
  {
    try
    {
      this.player.playSound(this.holder, this.position);
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
