/*
 * Applies download progress messages to the single static LoadBase instance, so that instance must
 * be set before any message arrives.
 */
package com.evrivo.duden.base_0369.german_german;

import android.os.Handler;
import android.os.Message;

final class LoadBaseMessageHandler extends Handler {
    LoadBaseMessageHandler() {
    }

    @Override
    public final void handleMessage(Message message) {
        // Code 0 aborts the download, code 1 starts task 3, code 2 aborts and shows dialog 2 with
        // the text under the Error key, and code 3 finishes the task; other codes only reach the
        // base handler.
        switch (message.what) {
            case 0:
                LoadBase.abortDownload(LoadBase.instance);
                break;
            case 1:
                LoadBase.instance.startTask(3);
                break;
            case 2:
                LoadBase.abortDownload(LoadBase.instance);
                LoadBase.instance.errorMessage = message.getData().getString("Error");
                LoadBase.instance.showDialog(2);
                break;
            case 3:
                LoadBase.instance.finishTask();
                break;
        }
        // Each message, handled or not, is passed on to the base Handler after the switch.
        super.handleMessage(message);
    }
}
