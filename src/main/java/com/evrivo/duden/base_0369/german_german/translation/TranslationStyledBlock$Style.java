package com.evrivo.duden.base_0369.german_german.translation;

import com.evrivo.engine.sldTree;

import java.util.Locale;

/**
 * The look of a block, taken from its tree; equal by value, so the page gets one CSS class per
 * distinct style.
 */
public final class TranslationStyledBlock$Style {
    private final int color;
    private final int fontWeight;
    private final int fontSize;
    private final int position;
    private final boolean underline;

    /** Also takes a MorphologyTree, the fixed style of the word forms section. */
    public TranslationStyledBlock$Style(sldTree tree) {
        color = tree.getColor() & 0xFFFFFF;
        fontWeight = tree.getFontWeight();
        fontSize = tree.getFontSize();
        position = tree.getPosition();
        underline = tree.isUnderline();
    }

    public int getColor() { return color; }

    /** bit 1 bold, bit 2 italic */
    public int getFontWeight() { return fontWeight; }

    /** 0 normal, 1 big, 2 small */
    public int getFontSize() { return fontSize; }

    /** 0 normal, 1 subscript, 2 superscript */
    public int getPosition() { return position; }

    public boolean isUnderline() { return underline; }

    /**
     * The CSS body of the style's class, e.g. "{ color:#1A4C8B; font-weight:bold; font-style:normal;
     * font-size:125%; vertical-align:baseline; text-decoration:none; }".
     */
    @Override
    public String toString() {
        return String.format(Locale.ROOT, "{ color:#%06X; font-weight:%s; font-style:%s; font-size:%s; "
                        + "vertical-align:%s; text-decoration:%s; }", color,
                (fontWeight & 1) != 0 ? "bold" : "normal", (fontWeight & 2) != 0 ? "italic" : "normal",
                fontSize == 1 ? "125%" : fontSize == 2 ? "80%" : "100%",
                position == 1 ? "sub" : position == 2 ? "super" : "baseline", underline ? "underline" : "none");
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof TranslationStyledBlock$Style)) return false;
        TranslationStyledBlock$Style other = (TranslationStyledBlock$Style) obj;
        return color == other.color && fontWeight == other.fontWeight && fontSize == other.fontSize
                && position == other.position && underline == other.underline;
    }

    @Override
    public int hashCode() {
        return (((color * 31 + fontWeight) * 31 + fontSize) * 31 + position) * 2 + (underline ? 1 : 0);
    }
}
