package com.evrivo.duden.base_0369.german_german.translation;

import com.evrivo.duden.base_0369.german_german.PhoneticRenderer;

/**
 * One styled run of an article's text, linked to its neighbours in the container.
 */
public final class TranslationStyledBlock {
    public final TranslationStyledBlock$Style style;
    public final TranslationStyledBlock$StyledBlockType type;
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

    TranslationStyledBlock(TranslationStyledBlock$Style style, TranslationStyledBlock$StyledBlockType type,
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
        return type == TranslationStyledBlock$StyledBlockType.BlockTypePhonetic ? PhoneticRenderer.render(text) : text;
    }
}
