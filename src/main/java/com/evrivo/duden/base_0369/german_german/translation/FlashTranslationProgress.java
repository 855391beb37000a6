package com.evrivo.duden.base_0369.german_german.translation;

import com.evrivo.duden.base_0369.german_german.ITranslationProgress;
import com.evrivo.duden.base_0369.german_german.translation.builder.BaseBuilder;

/**
 * Follows a flash card's translation only for its result: the listener learns which builder
 * holds the card's article.
 */
public class FlashTranslationProgress implements ITranslationProgress {
    private final OnSetBuilderListener listener;

    public FlashTranslationProgress(OnSetBuilderListener listener) {
        this.listener = listener;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onProgress(int percent) {
    }

    @Override
    public void onResult(BaseBuilder builder) {
        listener.onSetBuilder(builder);
    }

    @Override
    public void onFinish() {
    }

    @Override
    public boolean isCancelled() {
        return false;
    }

    /**
     * Told which builder holds a flash card's translation.
     */
    public interface OnSetBuilderListener {
        void onSetBuilder(BaseBuilder builder);
    }
}
