// Stand-in for the outside dictionary engine (com.evrivo.engine), which cannot be had: pictures and sounds of a base.
package com.evrivo.engine;

import java.io.InputStream;

public interface IMultimediaDictionary {
    /** type "pict" = picture (PNG), "soun" = sound (WAV). */
    InputStream getResourceInputStream(String type, int index) throws sldExceptionResource;
}
