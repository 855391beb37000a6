/*
 * Runs service work on the looper it is given. Message 1 translates the pending URI and then
 * queues message 2, message 3 saves the sound described in the bundle, and message 2 tells every
 * registered callback that a translation is ready.
 */
package com.evrivo.duden.base_0369.german_german;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;

import com.paragon.Iservice.IRemoteServiceCallback;

import java.io.File;

final class ServiceHandler extends Handler {
  public ServiceHandler(RemoteEvriVoService service, Looper looper) {
    super(looper);
    this.service = service;
  }

  @Override
  public final void handleMessage(Message msg) {
    switch (msg.what) {
      case 1:
        service.translate(service.pendingUri);
        // Queuing 2 only after translating means the callbacks fire once the result has been
        // built.
        sendMessage(obtainMessage(2));
        break;
      case 3:
        Bundle extras = msg.getData();
        int dictId = extras.getInt("dictId");
        int soundId = extras.getInt("soundId");
        String fileStr = extras.getString("fileStr");
        service.dictionaryManager.getDictionary(dictId).saveSound(soundId, new File(fileStr));
        break;
      case 2:
        int n = service.callbacks.beginBroadcast();
        for (int i = 0; i < n; ++i) {
          // A callback whose process has died throws RemoteException; it is skipped, so the
          // remaining callbacks are still notified.
          try {
            ((IRemoteServiceCallback) service.callbacks.getBroadcastItem(i)).onTranslationReady("dd", false);
          } catch (RemoteException e) {
          }
        }
        // Every beginBroadcast must be matched by finishBroadcast, or the next broadcast fails.
        service.callbacks.finishBroadcast();
        break;
      default:
      	break;        
    }
  }

  private final RemoteEvriVoService service;
}
