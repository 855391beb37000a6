package com.evrivo.duden.base_0369.german_german;

import com.evrivo.engine.sldTree;

/**
 * The fixed style of the word forms section: the heading and the forms plain black, the form names
 * (the variant group) small grey italics.
 */
public final class MorphologyTree extends sldTree {
    public MorphologyTree(boolean variant) {
        super(0, variant ? 0x666666 : 0x000000, variant ? 2 : 0, variant ? 2 : 0, 0, false, false, null, false);
    }
}
