/*
 * Callback from the flash translation progress. Each reported builder is written into the
 * provider's builder field, overwriting the previous one, so the last report wins.
 */
package com.evrivo.duden.base_0369.german_german.flash;

import com.evrivo.duden.base_0369.german_german.translation.FlashTranslationProgress;
import com.evrivo.duden.base_0369.german_german.translation.builder.BaseBuilder;

final class ProviderSetBuilderListener implements FlashTranslationProgress.OnSetBuilderListener {
    final FlashCardContentProvider provider;

    ProviderSetBuilderListener(FlashCardContentProvider provider){
        this.provider = provider;
    }

    @Override
    public final void onSetBuilder(BaseBuilder builder) {
        this.provider.builder = builder;
    }
}
