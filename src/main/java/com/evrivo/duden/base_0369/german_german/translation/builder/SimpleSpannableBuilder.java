/*
 * Collects translation blocks and formats them into a SpannableStringBuilder, stopping once the
 * block count reaches limit. Formatting runs either in translateTree when the limit is reached or
 * in translateInfo at the end. getSpannable returns null until one of these has run.
 */
package com.evrivo.duden.base_0369.german_german.translation.builder;

import android.content.Context;
import android.text.SpannableStringBuilder;

import com.evrivo.duden.base_0369.german_german.RegistrationHandler;
import com.evrivo.duden.base_0369.german_german.translation.BlockContainer;
import com.evrivo.duden.base_0369.german_german.translation.formatter.BaseFormatter;
import com.evrivo.duden.base_0369.german_german.translation.formatter.SpannableFormatter;
import com.evrivo.engine.sldInfo;
import com.evrivo.engine.sldTree;

public class SimpleSpannableBuilder extends BaseBuilder {
    private BaseFormatter formatter;
    private int limit;

    public SimpleSpannableBuilder(RegistrationHandler handler, Context context, int limit) {
        super(handler, context);
        this.limit = limit;
    }

    private void formatContainer(BlockContainer container) {
        this.formatter = new SpannableFormatter(this, container);
        this.formatter.formatBlocks();
        this.formatter.format();
    }

    @Override
    protected final boolean translateInfo(sldInfo info, BlockContainer container) {
        formatContainer(container);
        return super.translateInfo(info, container);
    }

    @Override
    protected final boolean translateTree(sldTree tree, char[] word, BlockContainer container) {
        // The block is always added before the check. Example: with limit 3, the third call adds a
        // block, the count reaches 3, the collected blocks are formatted and false is returned.
        // With a limit of 0 or less, the first call already returns false.
        super.translateTree(tree, word, container);
        boolean ok = true;
        if (container.getBlockCount() >= this.limit) {
            ok = false;
        }
        // limit reached: format what was collected and stop
        if (!ok) {
            formatContainer(container);
        }
        return ok;
    }

    @Override
    public final SpannableStringBuilder getSpannable() {
        return this.formatter != null ? ((SpannableFormatter) this.formatter).getText() : null;
    }
}
