// Stand-in for the outside dictionary engine (com.evrivo.engine), which cannot be had: the licence check, which refuses every serial.
package com.evrivo.engine;

public class sldRegistration {
    public boolean registerSerialNumber(String serial, String prefix) {
        return false;
    }

    public boolean isBundle() {
        return false;
    }

    /** Id of the base a registered serial belongs to; 0 since no serial registers. */
    public int getBaseDictID() {
        return 0;
    }
}
