/*
 * Lets other processes register and unregister translation-ready callbacks on the service's
 * callback list, ignoring null arguments. ServiceHandler later broadcasts to every callback
 * registered this way.
 */
package com.evrivo.duden.base_0369.german_german;

import android.os.RemoteException;

import com.paragon.Iservice.IRemoteService;
import com.paragon.Iservice.IRemoteServiceCallback;

final class RemoteServiceBinder extends IRemoteService.Stub {
  RemoteServiceBinder(RemoteEvriVoService service) {
    this.service = service;
  }

  @Override
  public final void registerCallback(IRemoteServiceCallback callback) throws RemoteException {
    if (callback != null) {
      service.callbacks.register(callback);
    }
  }

  @Override
  public final void unregisterCallback(IRemoteServiceCallback callback) throws RemoteException {
    if (callback != null) {
      service.callbacks.unregister(callback);
    }
  }

  private final RemoteEvriVoService service;
}
