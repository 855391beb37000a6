package com.evrivo.duden.base_0369.german_german.translation;

import com.evrivo.duden.base_0369.german_german.translation.builder.BaseBuilder;

/**
 * Told which builder holds a flash card's translation.
 */
public interface FlashTranslationProgress$OnSetBuilderListener {
    void onSetBuilder(BaseBuilder builder);
}
