// Stand-in for the outside dictionary engine (com.evrivo.engine), which cannot be had: receives a translation.
package com.evrivo.engine;

/** type 0 = begin (delay = number of blocks), 1 = one styled block (word zero-terminated), 2 = end with info. */
public interface sldTranslatorListener {
    boolean translate(sldInfo info, sldTree tree, char[] word, int type, int delay);

    boolean getRegistrationData(int id, int[] data);

    void saveRegistrationData(int id, int[] data);
}
