package com.evrivo.duden.base_0369.german_german;

import com.evrivo.duden.base_0369.german_german.translation.TranslationStyledBlock;

import java.util.ArrayList;
import java.util.List;

/**
 * The distinct styles of one page in the order first seen; a style's position names its CSS class.
 */
public final class Cache {
    private final ArrayList<TranslationStyledBlock.Style> styles = new ArrayList<TranslationStyledBlock.Style>();

    public void add(TranslationStyledBlock.Style style) {
        if (!styles.contains(style)) styles.add(style);
    }

    /** -1 when the style was never added. */
    public int indexOf(TranslationStyledBlock.Style style) {
        return styles.indexOf(style);
    }

    public List<TranslationStyledBlock.Style> getStyles() {
        return styles;
    }

    public void clear() {
        styles.clear();
    }
}
