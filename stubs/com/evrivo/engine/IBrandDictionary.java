// Stand-in for the outside dictionary engine (com.evrivo.engine), which cannot be had: the info articles of a base.
package com.evrivo.engine;

public interface IBrandDictionary {
    /** Translates info article n through the listeners, as sldDictionary.translate does for a word. */
    void getInfoText(int n) throws sldExceptionResource, sldExceptionInternal;
}
