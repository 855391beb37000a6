/*
 * Search item for Penreader, available only when the current direction's language is one of nine
 * listed languages; launching it asks Start to show the Penreader.
 */
package com.evrivo.quickaction.items;

import com.evrivo.duden.base_0369.german_german.Direction;
import com.evrivo.duden.base_0369.german_german.Language;
import com.evrivo.duden.base_0369.german_german.Start;

import java.util.ArrayList;
import java.util.List;

/**
 * Class responsive for check Penreader availability and start it.
 */
public class PenreaderItem implements ISearchItem {

    private Start start;

    /**
     * Shared by all instances and filled once by the static initializer; membership is decided by
     * contains, so Language equality matters.
     */
    private static List languages = new ArrayList(9);

    public PenreaderItem(Start start) {
        this.start = start;
    }
    
    static {
        languages.add(Language.Russian);
        languages.add(Language.English);
        languages.add(Language.German);
        languages.add(Language.Czech);
        languages.add(Language.Polish);
        languages.add(Language.Hungarian);
        languages.add(Language.Slovenian);
        languages.add(Language.Greek);
        languages.add(Language.Hebrew);
    }
    
    @Override
    public final boolean isAvailable() {
        final Direction direction = start.getDirection();
        if (direction != null) {
            // For example a direction whose language is German matches, while any language outside
            // the nine makes the item unavailable.
            return languages.contains(direction.getLanguage());
        }
        // With no direction yet, Penreader counts as available.
        return true;
    }

    @Override
    public final void launch() {
        start.showPenreader();
    }
}
