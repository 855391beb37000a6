package com.evrivo.duden.base_0369.german_german.translation.builder;

import com.evrivo.duden.base_0369.german_german.translation.TranslationStyledBlock;

/**
 * Called once for each block that BaseBuilder.translateTree adds.
 */
public interface BaseBuilder$IBlockCreated {
    void onBlockCreated(TranslationStyledBlock block);
}
