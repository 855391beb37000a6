/*
 * Starts dictionary preloading for a list position on a separate thread when the current
 * dictionary has an enabled preloader.
 */
package com.evrivo.duden.base_0369.german_german;

final class WordPreloadTask implements Runnable {
    final int position;
    final LauncherMessageHandler handler;

    WordPreloadTask(LauncherMessageHandler handler, int position) {
        this.handler = handler;
        this.position = position;
    }

    @Override
    public final void run() {
        try {
            Dictionary dictionary = this.handler.launcher.getCurrentDictionary();
            int i = this.position;
            // A position of -1 means no preload; a missing preloader or a disabled one also skips
            // it.
            if (-1 != i && dictionary.preloader != null && dictionary.preloader.isEnabled()) {
                new Thread(new DictionaryRunnable(dictionary, i)).start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
