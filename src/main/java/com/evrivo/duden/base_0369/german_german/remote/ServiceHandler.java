/*
 * Runs on the looper passed at construction and turns each message into one answering broadcast.
 * handleMessage takes the action from message.obj for what 3, otherwise maps the request's
 * "action" extra, then fills the intent through putInfo for what 1, an error for what 3 or
 * putArticle for any other what. When filling throws, a fresh intent with only "error" is sent
 * instead. putInfo and putArticle both read the dictionaries from the service's startupBundle.
 */
package com.evrivo.duden.base_0369.german_german.remote;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.evrivo.duden.base_0369.german_german.Bundle;
import com.evrivo.duden.base_0369.german_german.Dictionary;
import com.evrivo.duden.base_0369.german_german.Direction;
import com.evrivo.engine.sldInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The service's worker: answers the requests of onStart with the matching RECEIVE_* broadcast.
 * 1 info of the current (GET_INFO) or every (GET_ALL_INFO) dictionary: "names" and one bundle
 * under each name; 2 an article ("article"); 3 the base could not be opened ("error");
 * 4 a headword ("word"); 5 the headwords starting with "word" ("words", "articleIds").
 * A request that cannot be answered gets its broadcast with "error".
 */
final class ServiceHandler extends Handler {
    /** The most headwords FIND_ARTICLES answers. */
    private static final int MAX_FOUND = 50;
    private final EvrivoService service;

    ServiceHandler(EvrivoService service, Looper looper) {
        super(looper);
        this.service = service;
    }

    @Override
    public final void handleMessage(Message message) {
        android.os.Bundle data = message.getData();
        // A request whose action maps to no broadcast is dropped without an answer.
        String action = message.what == 3 ? (String) message.obj : EvrivoService.actionToBroadcast(data.getString("action"));
        if (action == null) return;
        Intent answer = new Intent(action);
        try {
            switch (message.what) {
                case 1:
                    putInfo(answer, (String) message.obj, action.endsWith("ALL_INFO"));
                    break;
                case 3:
                    answer.putExtra("error", "no dictionary base").putExtra("code", message.arg1);
                    break;
                default:
                    putArticle(answer, message.what, data);
            }
        } catch (Exception e) {
            // A fresh intent drops the extras filled before the failure; String.valueOf turns a
            // null message into the text "null".
            answer = new Intent(action).putExtra("error", String.valueOf(e.getMessage()));
        }
        service.sendBroadcast(answer);
    }

    private void putInfo(Intent answer, String language, boolean all) {
        Bundle bundle = service.startupBundle;
        // For a single dictionary the current one is wrapped into a one-element list, so both
        // cases share the loop.
        List<Dictionary> dictionaries = all ? bundle.getDictionaries() : Collections.singletonList(bundle.getCurrentDictionary());
        String[] names = new String[dictionaries.size()];
        for (int i = 0; i < names.length; i++) {
            Dictionary dictionary = dictionaries.get(i);
            sldInfo info = dictionary.getLocalizedStrings();
            // Without a language "de" is used; index 0 is stored as "name" and index 1 as
            // "shortName".
            names[i] = info.getText(language == null ? "de" : language, 0);
            android.os.Bundle extra = new android.os.Bundle();
            extra.putString("name", names[i]);
            extra.putString("shortName", info.getText(language == null ? "de" : language, 1));
            extra.putInt("dictId", dictionary.id);
            extra.putString("dir", dictionary.direction.getCode());
            extra.putInt("wordCount", dictionary.getWordCount());
            extra.putString("package", service.getPackageName());
            // Each dictionary's bundle is keyed by its name; two dictionaries with the same name
            // keep both entries in "names", but the later bundle replaces the earlier one.
            answer.putExtra(names[i], extra);
        }
        answer.putExtra("names", names);
    }

    private void putArticle(Intent answer, int what, android.os.Bundle data) throws Exception {
        Bundle bundle = service.startupBundle;
        int dictId = data.getInt("dictId", -1);
        String dir = data.getString("dir"), word = data.getString("word");
        // A dictId of 0 or more wins, then a direction code, then the current dictionary.
        Dictionary dictionary = dictId >= 0 ? bundle.getDictionary(dictId)
                : dir != null ? bundle.findByDirection(new Direction(dir)) : bundle.getCurrentDictionary();
        if (dictionary == null) throw new IllegalArgumentException("no dictionary " + (dictId >= 0 ? dictId : dir));
        answer.putExtra("dictId", dictionary.id);
        if (what == 5) {
            if (word == null) throw new IllegalArgumentException("no word");
            ArrayList<String> words = new ArrayList<String>();
            char[] prefix = word.toCharArray();
            int first = dictionary.engine.findWord(word);
            // Takes consecutive headwords from the position findWord returns and stops at the word
            // count, at MAX_FOUND, or at the first headword that does not start with the prefix.
            for (int i = first; i < dictionary.getWordCount() && words.size() < MAX_FOUND
                    && dictionary.startsWith(dictionary.getWordText(i).toCharArray(), prefix); i++) {
                words.add(dictionary.getWordText(i));
            }
            int[] ids = new int[words.size()];
            // The ids are consecutive because the words were taken one after another: start 120
            // with three words gives 120, 121, 122.
            for (int i = 0; i < ids.length; i++) ids[i] = first + i;
            answer.putExtra("words", words.toArray(new String[0])).putExtra("articleIds", ids);
            return;
        }
        int index = data.getInt("wordId", -1);
        // A wordId of 0 or more is used as given; the word is looked up only when no wordId was
        // sent.
        if (index < 0 && word != null) index = dictionary.findWordIndex(word);
        if (index < 0 || index >= dictionary.getWordCount()) throw new IllegalArgumentException("no article " + (word != null ? word : index));
        answer.putExtra("articleId", index).putExtra("word", dictionary.getWordText(index));
        if (what == 2) {
            // The service is pointed at the chosen dictionary before its translation object is
            // asked for the article.
            service.dictionary = dictionary;
            String type = data.getString("type");
            // Only "text" and "text/plain" ask for plain text; any other type, or none, gives
            // HTML.
            boolean plain = "text".equals(type) || "text/plain".equals(type);
            answer.putExtra("article", service.translation.translate(index, plain)).putExtra("contentType", plain ? "text/plain" : "text/html");
        }
    }
}
