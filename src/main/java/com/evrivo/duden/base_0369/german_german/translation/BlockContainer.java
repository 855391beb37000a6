package com.evrivo.duden.base_0369.german_german.translation;

import com.evrivo.engine.sldTree;

import java.util.ArrayList;

/**
 * The blocks of one translation in arrival order, each linked to the previous and next one.
 */
public final class BlockContainer {
    private final ArrayList<TranslationStyledBlock> blocks = new ArrayList<TranslationStyledBlock>();

    /**
     * The kind follows the tree (its category and phonetic flag); a non-null category replaces the
     * tree's category only, e.g. 11 keeps a word forms heading from becoming a link.
     */
    public TranslationStyledBlock addBlock(sldTree tree, char[] text, Integer category) {
        int kind = tree.getCategory();
        TranslationStyledBlock.StyledBlockType type = tree.isPhonetic() ? TranslationStyledBlock.StyledBlockType.BlockTypePhonetic
                : kind == 6 ? TranslationStyledBlock.StyledBlockType.BlockTypeSound
                : kind == 7 ? TranslationStyledBlock.StyledBlockType.BlockTypePicture
                : kind == 11 ? TranslationStyledBlock.StyledBlockType.BlockTypeHidden
                : TranslationStyledBlock.StyledBlockType.BlockTypeText;
        TranslationStyledBlock block = new TranslationStyledBlock(new TranslationStyledBlock.Style(tree), type,
                category != null ? category : kind, text, tree.isNewLine(), tree.getLink());
        if (!blocks.isEmpty()) {
            block.previous = blocks.get(blocks.size() - 1);
            block.previous.next = block;
        }
        blocks.add(block);
        return block;
    }

    public int getBlockCount() {
        return blocks.size();
    }

    public TranslationStyledBlock getFirstBlock() {
        return blocks.isEmpty() ? null : blocks.get(0);
    }

    public TranslationStyledBlock get(int index) {
        return blocks.get(index);
    }

    /** Turns every block on again after a rendering hid some, so the blocks can be formatted anew. */
    public void prepareBlocks() {
        for (TranslationStyledBlock block : blocks) block.enabled = true;
    }
}
