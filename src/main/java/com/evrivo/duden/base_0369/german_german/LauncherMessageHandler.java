/*
 * Turns launcher messages into word navigation, using the what code to pick an action and reading
 * arguments from the message bundle under the keys word, position, dictId, wordId and link. Code 1
 * shows the WordItem carried in obj. Codes 2 and 3 look a word up in the dictionary with the given
 * id, by text or by list position, and tag it with the link as its stem. Code 4 opens a position,
 * and code 5 starts a background preload. Unknown codes go to the base Handler.
 */
package com.evrivo.duden.base_0369.german_german;

import android.os.Handler;
import android.os.Message;

final class LauncherMessageHandler extends Handler {
    final Launcher launcher;

    LauncherMessageHandler(Launcher launcher) {
        super();
        this.launcher = launcher;
    }

    @Override
    public final void handleMessage(Message message) {
        String word = message.getData().getString("word");
        int position = message.getData().getInt("position");
        // Messages are handled when dictionaries are loaded or there is no parent activity;
        // otherwise the parent activity is finished and the message is dropped.
        if (this.launcher.dictionaries != null || this.launcher.parentActivity == null) {
            switch (message.what) {
                case 1:
                    this.launcher.showWord((WordItem) message.obj);
                    return;
                case 2:
                    Dictionary dictionary = this.launcher.dictionaries.getDictionary(message.getData().getInt("dictId"));
                    // A missing wordId reads as -1, which findWord receives unchanged.
                    int wordId = message.getData().getInt("wordId", -1);
                    String link = message.getData().getString("link");
                    if (dictionary != null) {
                        WordItem item = dictionary.findWord(word, wordId, true);
                        item.setStem(link);
                        // Utils.checkWord decides whether the found word goes through
                        // openCheckedWord or the plain openWord path.
                        if (Utils.checkWord(this.launcher.context, item, dictionary)) {
                            this.launcher.openCheckedWord(item);
                            return;
                        } else {
                            this.launcher.openWord(item);
                            return;
                        }
                    } else {
                        return;
                    }
                case 3:
                    Dictionary dictionaryAtPosition = this.launcher.dictionaries.getDictionary(message.getData().getInt("dictId"));
                    if (dictionaryAtPosition != null) {
                        WordItem itemAtPosition = dictionaryAtPosition.getWordAt(position);
                        itemAtPosition.setStem(message.getData().getString("link"));
                        Launcher.showWord(this.launcher, itemAtPosition);
                        return;
                    }
                    return;
                case 4:
                    this.launcher.openPosition(message.getData().getInt("dictId"), position, null);
                    return;
                case 5:
                    // The preload runs on its own thread, so the handler's thread is not held
                    // while the dictionary is read.
                    new Thread(new WordPreloadTask(this, position)).start();
                    return;
                default:
                    super.handleMessage(message);
                    return;
            }
        } else {
            this.launcher.parentActivity.finish();
        }
    }
}
