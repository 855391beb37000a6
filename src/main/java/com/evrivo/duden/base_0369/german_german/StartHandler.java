/*
 * Dispatches Start's UI messages on the thread that created it. It reads a word and a position
 * from each message's bundle and calls the Start method chosen by the what code; unknown codes go
 * to the base handler.
 */
package com.evrivo.duden.base_0369.german_german;

import android.os.Handler;
import android.os.Message;

final class StartHandler extends Handler {
  StartHandler(Start instance) {
    this.start = instance;
  }

  @Override
  public final void handleMessage(Message msg) {
    String word = msg.getData().getString("word");
    int pos = msg.getData().getInt("position");
    switch (msg.what) {
      case 1:
        start.updateWordList();
        start.notifyWordListChanged();
        break;
      case 3:
        start.handleNoMatches();
        break;
      case 4:
        // A search request is dropped while Start is suspended.
        if(!start.suspended) {
          start.searchWord(word);
        }
        break;
      case 5:
        start.sendWord(word);
        break;
      case 6:
        start.finishSynchronize();
        break;
      case 8:
        start.runBackgroundTask();
        break;
      case 9:
        start.showPopup(pos);
        break;
      case 10:
        // The position indexes the current word list adapter, so it must still point at the
        // intended row when the message runs.
        WordItem wordItem = (WordItem)start.getWordListAdapter().getItem(pos);
        Utils.shareWord(start ,wordItem);
        break;
      default:
        super.handleMessage(msg);
    }
  }

  private final Start start;
}
