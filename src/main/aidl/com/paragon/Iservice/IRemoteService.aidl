package com.paragon.Iservice;

import com.paragon.Iservice.IRemoteServiceCallback;

/** Registers the callbacks told of ready translations. */
interface IRemoteService {
    void registerCallback(IRemoteServiceCallback callback);
    void unregisterCallback(IRemoteServiceCallback callback);
}
