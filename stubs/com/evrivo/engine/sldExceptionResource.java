// Stand-in for the outside dictionary engine (com.evrivo.engine), which cannot be had: a missing base part or resource.
package com.evrivo.engine;

public class sldExceptionResource extends Exception {
    public sldExceptionResource(String message) {
        super(message);
    }
}
