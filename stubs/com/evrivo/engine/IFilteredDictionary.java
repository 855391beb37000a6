// Stand-in for the outside dictionary engine (com.evrivo.engine), which cannot be had: a search result view of a base.
package com.evrivo.engine;

public interface IFilteredDictionary {
    /** Index of the result's word in the full base. */
    int getOriginalWordId(int index);
}
