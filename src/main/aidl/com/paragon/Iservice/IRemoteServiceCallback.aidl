package com.paragon.Iservice;

/** Told when a requested translation is ready. */
oneway interface IRemoteServiceCallback {
    void onTranslationReady(String text, boolean error);
}
