package com.evrivo.guard;

/** The cipher could not be set up or could not process the data. */
public class BlowfishException extends Exception {
    public BlowfishException(String message) {
        super(message);
    }
}
