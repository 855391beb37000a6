/*
 * Sends every click on the view it is attached to on to StreamingBase.handleButtonClick, whichever
 * view was clicked.
 */
package com.evrivo.duden.base_0369.german_german;

import android.view.View;

final class StreamingClickListener implements View.OnClickListener {
  StreamingClickListener(StreamingBase base){
    this.base=base;
  }

  @Override
  public void onClick(View v) {
      base.handleButtonClick();
  }

  private final StreamingBase base; 
}
