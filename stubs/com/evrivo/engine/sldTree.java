// Stand-in for the outside dictionary engine (com.evrivo.engine), which cannot be had: the style of one block.
package com.evrivo.engine;

/**
 * Category: 0 plain, 1 headword, 2 grammar, 3 example, 4 label, 5 see-also link, 6 sound, 7 picture,
 * 11 technical/hidden. Font weight: bit 1 bold, bit 2 italic; size 0 normal, 1 big, 2 small;
 * position 0 normal, 1 subscript, 2 superscript.
 */
public class sldTree {
    private final int category, color, fontWeight, fontSize, position;
    private final boolean underline, phonetic, newLine;
    private final String link;

    public sldTree(int category, int color, int fontWeight, int fontSize, int position, boolean underline,
            boolean phonetic, String link, boolean newLine) {
        this.category = category;
        this.color = color;
        this.fontWeight = fontWeight;
        this.fontSize = fontSize;
        this.position = position;
        this.underline = underline;
        this.phonetic = phonetic;
        this.link = link;
        this.newLine = newLine;
    }

    protected sldTree() {
        this(0, 0, 0, 0, 0, false, false, null, false);
    }

    public int getCategory() { return category; }

    /** 0xRRGGBB */
    public int getColor() { return color; }

    public int getFontWeight() { return fontWeight; }

    public int getFontSize() { return fontSize; }

    public int getPosition() { return position; }

    public boolean isUnderline() { return underline; }

    public boolean isPhonetic() { return phonetic; }

    /** Category 5: target headword; 6: sound id; 7: picture index (decimal); else null. */
    public String getLink() { return link; }

    /** The block starts a new paragraph. */
    public boolean isNewLine() { return newLine; }
}
