package com.evrivo.duden.base_0369.german_german;

import android.view.View;

/**
 * Plays the sound for one list position when its view is clicked.
 */
final class PlaySoundClickListener
  implements View.OnClickListener
{
  final IPlaySound sound;
  final int position;
  final ViewHolderList list;

  PlaySoundClickListener(ViewHolderList paramViewHolderList, IPlaySound paramIPlaySound, int paramInt)
  {
    this.list = paramViewHolderList;
    this.sound = paramIPlaySound;
    this.position = paramInt;
  }

  @Override
  public final void onClick(View paramView)
  {
    // Any playback exception is printed and dropped so the click never propagates a failure.
    try
    {
      this.sound.playSound(this.list, this.position);
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
}
