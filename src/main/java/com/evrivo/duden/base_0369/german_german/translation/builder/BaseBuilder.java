/*
 * Receives translation callbacks through translate, which dispatches on the callback type. Types 0
 * and 3 start a fresh BlockContainer, type 1 adds a block from the tree and notifies the optional
 * block listener, and type 2 hands the filled container to translateInfo. Subclasses override
 * these three protected hooks to render output, and the container field they share is replaced at
 * each start. Registration data is loaded and saved through the handler given at construction.
 * Ignored characters are kept as one joined lookup string.
 */
package com.evrivo.duden.base_0369.german_german.translation.builder;

import android.content.Context;
import android.text.SpannableStringBuilder;

import com.evrivo.duden.base_0369.german_german.ITranslationProgress;
import com.evrivo.duden.base_0369.german_german.RegistrationHandler;
import com.evrivo.duden.base_0369.german_german.translation.BlockContainer;
import com.evrivo.duden.base_0369.german_german.translation.TranslationStyledBlock;
import com.evrivo.engine.sldInfo;
import com.evrivo.engine.sldTranslatorListener;
import com.evrivo.engine.sldTree;

public class BaseBuilder implements IBuilder, sldTranslatorListener {

    private IBlockCreated blockListener;
    private String ignoredChars;
    private BlockContainer container;
    private RegistrationHandler registration;
    protected Context context;

    /**
     * A null handler falls back to RegistrationHandler.getInstance(null), and getRegistrationData
     * and saveRegistrationData use the stored handler.
     */
    public BaseBuilder(RegistrationHandler registration, Context context) {
        if (registration == null) {
            registration = RegistrationHandler.getInstance(null);
        }

        this.registration = registration;
        this.context = context;
    }

    /**
     * Removes each character found by isIgnoredChar. The index advances only when a character is
     * kept, because deleteCharAt shifts the next character into position i. Example: with "-"
     * ignored, "a--b" loses both dashes at i = 1 and becomes "ab".
     */
    public String stripIgnoredChars(TranslationStyledBlock block) {
        StringBuilder str = new StringBuilder(block.getText());
        int i = 0;

        while (i < str.length()) {
            if (isIgnoredChar(str.charAt(i))) {
                str.deleteCharAt(i);
            } else {
                i++;
            }
        }

        return str.toString();
    }

    @Override
    public boolean getRegistrationData(int id, int[] data) {
        return registration.load(id, data);
    }

    public void setProgress(ITranslationProgress progress) {}

    public final void setBlockListener(IBlockCreated blockListener) {
        this.blockListener = blockListener;
    }

    /**
     * The two strings are joined into the single lookup string that isIgnoredChar searches.
     */
    public final void setIgnoredChars(String ignoredChars1, String ignoredChars2) {
        StringBuffer str = new StringBuffer();
        str.append(ignoredChars1).append(ignoredChars2);
        this.ignoredChars = str.toString();
    }

    /**
     * Returns false for every character until setIgnoredChars has been called.
     */
    public final boolean isIgnoredChar(char ch) {
        return ignoredChars != null && ignoredChars.indexOf(ch) >= 0;
    }

    /**
     * A new container is created so that blocks from an earlier translation are not carried over
     * or counted.
     */
    protected boolean beginTranslation(int type) {
        container = new BlockContainer();
        return true;
    }

    protected boolean translateInfo(sldInfo info, BlockContainer container) {
        return true;
    }

    /**
     * Adds the block with a null third argument, then reports it to the listener set by
     * setBlockListener, if any. Always returns true.
     */
    protected boolean translateTree(sldTree tree, char[] word, BlockContainer container) {
        TranslationStyledBlock block = container.addBlock(tree, word, null);
        if (blockListener != null) {
            blockListener.onBlockCreated(block);
        }
        return true;
    }

    public void release() {}

    public String getMainOutput() { return null; }

    public String getSideOutput() { return null; }

    public SpannableStringBuilder getSpannable() { return null; }

    // more than 10000 blocks collected
    public final boolean isTooLarge() {
        return container != null && container.getBlockCount() > 10000;
    }

    public boolean isError() { return false; }

    @Override
    public void saveRegistrationData(int id, int[] data) {
        registration.save(id, data);
    }

    @Override
    public boolean translate(sldInfo info, sldTree tree, char[] word, int type, int delay) {
        boolean result = true;

        switch (type) {
            // start of a translation
            case 0:
            case 3:
                result = beginTranslation(delay);
                break;

            // next translation block
            case 1:
                result = translateTree(tree, word, container);
                break;

            // translation info, end of the blocks
            case 2:
                result = translateInfo(info, container);
                break;
        }

        return result;
    }

    /**
     * Called once for each block that translateTree adds.
     */
    public interface IBlockCreated {
        void onBlockCreated(TranslationStyledBlock block);
    }
}
