package com.evrivo.duden.base_0369.german_german;

import android.os.Handler;

/**
 * Where Launcher.translate delivers a finished page: the article window. Its progress handler
 * takes message 0 (translation started: show the progress dialog after a second) and 14 (hide it).
 */
public interface ITranslationTarget {
    void loadHtml(String html);

    Handler getProgressHandler();
}
