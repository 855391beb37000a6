package com.evrivo.quickaction.items;

/**
 * A way to search (voice, picture, handwriting) offered by the search button's quick action.
 */
public interface ISearchItem {

    boolean isAvailable();

    void launch();
}
