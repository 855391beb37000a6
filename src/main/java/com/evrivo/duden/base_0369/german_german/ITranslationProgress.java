package com.evrivo.duden.base_0369.german_german;

import com.evrivo.duden.base_0369.german_german.translation.builder.BaseBuilder;
import com.evrivo.duden.base_0369.german_german.translation.builder.HtmlBuilder;

/**
 * Follows one translation. HtmlBuilder reports through reset, attach, start and complete, and
 * TranslationRunnable through onError; by default these map onto the five basic steps.
 */
public interface ITranslationProgress {
    void onStart();

    void onProgress(int percent);

    void onResult(BaseBuilder builder);

    void onFinish();

    boolean isCancelled();

    /** A new rendering begins. */
    default void reset() { onProgress(0); }

    /** The builder that renders this translation: its output is the result. */
    default void attach(HtmlBuilder builder) { onResult(builder); }

    /** The engine starts sending blocks (blocks = how many it announced). */
    default void start(int blocks) { onStart(); }

    /** The page is complete. */
    default void complete() {
        onProgress(100);
        onFinish();
    }

    /** The engine failed: the translation ends without a page. */
    default void onError() { onFinish(); }
}
