/*
 * Records the style of each newly created block in the owning HtmlBuilder's style cache, so that
 * writeStyles later emits a CSS class for it.
 */
package com.evrivo.duden.base_0369.german_german.translation.builder;

import com.evrivo.duden.base_0369.german_german.translation.TranslationStyledBlock;

final class CacheBlockListener implements BaseBuilder.IBlockCreated {

    final HtmlBuilder builder;

    CacheBlockListener(HtmlBuilder builder) {
        this.builder = builder;
    }

    @Override
    public final void onBlockCreated(TranslationStyledBlock block) {
        this.builder.cache.add(block.style);
    }
}
