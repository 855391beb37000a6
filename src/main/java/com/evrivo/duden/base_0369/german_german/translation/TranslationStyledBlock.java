package com.evrivo.duden.base_0369.german_german.translation;

import com.evrivo.duden.base_0369.german_german.PhoneticRenderer;
import com.evrivo.engine.sldTree;

import java.util.Locale;

/**
 * One styled run of an article's text, linked to its neighbours in the container.
 */
public final class TranslationStyledBlock {
    public final Style style;
    public final StyledBlockType type;
    /** The engine's category (see sldTree), or the one the block was added with. */
    public final int category;
    /** The block starts a new paragraph. */
    public final boolean newLine;
    /** See-also target headword, sound id or picture index (decimal), else null. */
    public final String link;
    public final int textLength;
    /** Shown in the current rendering; a hidden table's blocks are off until the table is shown. */
    public boolean enabled = true;
    public TranslationStyledBlock previous;
    public TranslationStyledBlock next;
    private final String text;

    TranslationStyledBlock(Style style, StyledBlockType type,
            int category, char[] chars, boolean newLine, String link) {
        this.style = style;
        this.type = type;
        this.category = category;
        this.newLine = newLine;
        this.link = link;
        int length = 0;
        // The engine's text ends at the first zero character.
        while (chars != null && length < chars.length && chars[length] != 0) length++;
        text = length == 0 ? "" : new String(chars, 0, length);
        textLength = length;
    }

    /** The text as the engine delivered it. */
    public String getRawText() {
        return text;
    }

    /** The text to show: a phonetic block's transcription goes through PhoneticRenderer. */
    public String getText() {
        return type == StyledBlockType.BlockTypePhonetic ? PhoneticRenderer.render(text) : text;
    }

    /**
     * The look of a block, taken from its tree; equal by value, so the page gets one CSS class per
     * distinct style.
     */
    public static final class Style {
        private final int color;
        private final int fontWeight;
        private final int fontSize;
        private final int position;
        private final boolean underline;

        /** Also takes a MorphologyTree, the fixed style of the word forms section. */
        public Style(sldTree tree) {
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
            if (!(obj instanceof Style)) return false;
            Style other = (Style) obj;
            return color == other.color && fontWeight == other.fontWeight && fontSize == other.fontSize
                    && position == other.position && underline == other.underline;
        }

        @Override
        public int hashCode() {
            return (((color * 31 + fontWeight) * 31 + fontSize) * 31 + position) * 2 + (underline ? 1 : 0);
        }
    }

    /**
     * The kind of a block, from the engine's category: sound (6), picture (7) and hidden technical
     * blocks (11) are not text; phonetic blocks are text in a transcription.
     */
    public enum StyledBlockType {
        BlockTypeText, BlockTypePhonetic, BlockTypeSound, BlockTypePicture, BlockTypeHidden
    }
}
