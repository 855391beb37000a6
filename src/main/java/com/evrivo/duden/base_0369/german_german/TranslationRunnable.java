/*
 * Produces the translation of one word under the launcher's translation lock. It first gives the
 * launcher's builders the progress listener and the word, then chooses by the word's state:
 * flagged words are rendered by the first builder, marked words fetch info text from a brand
 * dictionary engine, and all others are translated by their dictionary at the word's index.
 * Resource, internal and null pointer exceptions are printed and reported through the progress
 * onError callback.
 */
package com.evrivo.duden.base_0369.german_german;

import com.evrivo.duden.base_0369.german_german.translation.builder.BaseBuilder;
import com.evrivo.duden.base_0369.german_german.translation.builder.HtmlBuilder;
import com.evrivo.engine.IBrandDictionary;
import com.evrivo.engine.sldExceptionInternal;
import com.evrivo.engine.sldExceptionResource;

final class TranslationRunnable implements Runnable {
    final Launcher launcher;
    WordItem wordItem;
    ITranslationProgress progress;

    public TranslationRunnable(Launcher launcher, WordItem wordItem, ITranslationProgress progress) {
        this.launcher = launcher;
        this.wordItem = wordItem;
        this.progress = progress;
    }

    @Override
    public final void run() {
        // Holding translationLock means a second translation waits until the first ends, because
        // both set state on the same builders.
        synchronized (this.launcher.translationLock) {
            // The loop runs to length minus one, so the last builder gets neither progress nor
            // word here.
            for (int i = 0; i < this.launcher.builders.length - 1; i++) {
                if (this.launcher.builders[i] instanceof BaseBuilder) {
                    ((BaseBuilder) this.launcher.builders[i]).setProgress(this.progress);
                }
                if (this.launcher.builders[i] instanceof HtmlBuilder) {
                    ((HtmlBuilder) this.launcher.builders[i]).setWord(this.wordItem);
                }
            }
            try {
                if (this.wordItem.isFlagged()) {
                    ((HtmlBuilder) this.launcher.builders[0]).renderWord(this.wordItem);
                } else if (this.wordItem.isMarked()) {
                    Dictionary dictionary = this.launcher.getDictionaryFor(this.wordItem);
                    int index = this.wordItem.getWordIndex();
                    // Info text is requested only when the engine implements IBrandDictionary;
                    // other engines do nothing for a marked word.
                    if (dictionary.engine instanceof IBrandDictionary) {
                        ((IBrandDictionary) dictionary.engine).getInfoText(index);
                    }
                } else {
                    this.launcher.getDictionaryFor(this.wordItem).translate(this.wordItem.getWordIndex());
                }
            } catch (sldExceptionResource e) {
                e.printStackTrace();
                this.progress.onError();
            } catch (sldExceptionInternal e) {
                e.printStackTrace();
                this.progress.onError();
            } catch (NullPointerException e) {
                e.printStackTrace();
                this.progress.onError();
            }
        }
    }
}
