/*
 * Serves the cross-process interface on top of the hosting service. It returns translation HTML,
 * looks up word indexes and frequencies, saves sounds, and reports the current and paired
 * dictionary ids. A translation comes from the static cache keyed by URI, or on a miss from a
 * synchronous translate under the service's lock. requestTranslation instead queues work on the
 * service handler, which later notifies the registered callbacks.
 */
package com.evrivo.duden.base_0369.german_german;

import android.net.Uri;
import android.os.RemoteException;

import com.paragon.Iservice.IEvrivoService;
import com.evrivo.duden.base_0369.german_german.translation.builder.HtmlBuilder;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;

final class EvrivoServiceBinder extends IEvrivoService.Stub {
  EvrivoServiceBinder(RemoteEvriVoService service) {
    this.service = service;
  }

  @Override
  public final String getTranslation(Uri uri, boolean isMain) throws RemoteException {
    CharSequence ret;
    // A cached entry holds two texts: index 0 is the main output and index 1 is the side output.
    if (RemoteEvriVoService.translationCache.containsKey(uri)) {
      ret = ((CharSequence[]) RemoteEvriVoService.translationCache.get(uri))[isMain ? 0 : 1];
    } else {
      // The lock keeps concurrent getTranslation calls from interleaving one call's translate with
      // another's read of translationBuilder.
      synchronized (service) {
        service.translate(uri);
        ret = isMain ? ((HtmlBuilder) service.translationBuilder).getMainOutput()
            : ((HtmlBuilder) service.translationBuilder).getSideOutput();
      }
    }
    return ret.toString();
  }

  @Override
  public final int findWordIndex(Uri uri) throws RemoteException {
    int ret = -1;
    // The last path segment must be a decimal dictionary id, or parseInt throws. The fragment, if
    // present, is the URL-encoded word; with no fragment the method returns -1.
    int dictId = Integer.parseInt(uri.getLastPathSegment());
    Dictionary dic = service.dictionaryManager.getDictionary(dictId);
    String word = uri.getFragment();
    if (word != null) {
      try {
        // An IOException from the lookup is printed, and -1 is returned.
        ret = dic.findWordIndex(URLDecoder.decode(word));
      } catch(IOException iox) {
        iox.printStackTrace();
      }
    }
    return ret;
  }

  @Override
  public final boolean saveSound(String path, int soundId, int dictId) throws RemoteException {
    File file = new File(path);
    return service.dictionaryManager.getDictionary(dictId).saveSound(soundId, file);
  }

  @Override
  public final void requestTranslation(Uri key) throws RemoteException {
    // A null or already cached key skips translating and only queues message 2, which notifies the
    // callbacks. Otherwise the key goes into pendingUri and message 1 translates it first.
    if (key != null && !RemoteEvriVoService.translationCache.containsKey(key)) {
      service.pendingUri = key;
      service.serviceHandler.sendMessage(service.serviceHandler.obtainMessage(1));
    } else {
      service.serviceHandler.sendMessage(service.serviceHandler.obtainMessage(2));
    }
  }

  @Override
  public final int getPairedDictionaryId() throws RemoteException {
    int dicId;
    // Returns -1 when there is no dictionary manager or when the current dictionary has no paired
    // dictionary.
    if (service.dictionaryManager == null || !service.dictionaryManager.getCurrentDictionary().hasPairedDictionary()) {
      dicId = -1;
    } else {
      dicId = service.dictionaryManager.getCurrentDictionary().getPairedDictionary().id;
    }
    return dicId;
  }

  @Override
  public final int getCurrentDictionaryId() throws RemoteException {
    int dicId;
    if (service.dictionaryManager != null) {
      dicId = service.dictionaryManager.getCurrentDictionary().id;
    } else {
      dicId = -1;
    }
    return dicId;
  }

  @Override
  public final boolean isRegistered() throws RemoteException {
    return RegistrationHandler.getInstance(service.getApplicationContext()).isRegistered();
  }

  @Override
  public final int getWordFrequency(int index, int dicId) throws RemoteException {
    Dictionary dictionary = service.dictionaryManager.getDictionary(dicId);
    // Returns the freq field of the word info at index in the given dictionary.
    return dictionary.getWordInfo(index).freq;
  }

  private final RemoteEvriVoService service;
}
