/*
 * Translation bound to the remote service: getDictionary returns the service's dictionary field as
 * it is at each call, not a value captured at construction.
 */
package com.evrivo.duden.base_0369.german_german.remote;

import android.content.Context;

import com.evrivo.duden.base_0369.german_german.Dictionary;
import com.evrivo.duden.base_0369.german_german.Translation;

final class ServiceTranslation extends Translation {
    final EvrivoService service;

    ServiceTranslation(EvrivoService service, Context context){
        super(context);
        this.service = service;
    }

    @Override
    protected final Dictionary getDictionary(){
        return service.dictionary;
    }
}
