// Stand-in for the outside dictionary engine (com.evrivo.engine), which cannot be had: a search result.
package com.evrivo.engine;

/** The hits of sldDictionary.search as a dictionary of their own, sharing the searched base. */
public class sldFilteredDictionary extends sldDictionary implements IFilteredDictionary {
    sldFilteredDictionary(Base base, int[] map) {
        super(base, map);
    }

    @Override
    public int getOriginalWordId(int index) {
        return map[index];
    }
}
