package com.evrivo.duden.base_0369.german_german.translation;

/**
 * The kind of a block, from the engine's category: sound (6), picture (7) and hidden technical
 * blocks (11) are not text; phonetic blocks are text in a transcription.
 */
public enum TranslationStyledBlock$StyledBlockType {
    BlockTypeText, BlockTypePhonetic, BlockTypeSound, BlockTypePicture, BlockTypeHidden
}
