package com.evrivo.duden.base_0369.german_german;

final class WordPreloadTask implements Runnable {
    final int position;
    final LauncherMessageHandler handler;

    WordPreloadTask(LauncherMessageHandler launcherMessageHandler, int i) {
        this.handler = launcherMessageHandler;
        this.position = i;
    }

    @Override
    public final void run() {
        try {
            Dictionary dictionary = this.handler.launcher.getCurrentDictionary();
            int i = this.position;
            if (-1 != i && dictionary.preloader != null && dictionary.preloader.isEnabled()) {
                new Thread(new DictionaryRunnable(dictionary, i)).start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
