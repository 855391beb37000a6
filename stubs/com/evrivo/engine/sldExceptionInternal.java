// Stand-in for the outside dictionary engine (com.evrivo.engine), which cannot be had: an engine call that cannot be carried out.
package com.evrivo.engine;

public class sldExceptionInternal extends Exception {
    public sldExceptionInternal(String message) {
        super(message);
    }
}
