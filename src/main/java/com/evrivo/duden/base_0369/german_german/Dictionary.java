package com.evrivo.duden.base_0369.german_german;

import com.evrivo.engine.sldDictionary;
import com.evrivo.engine.sldExceptionInternal;
import com.evrivo.engine.sldExceptionResource;
import com.evrivo.engine.sldInfo;

import java.io.File;
import java.io.IOException;

/**
 * One opened dictionary of the base: its word list, articles, info articles and sounds.
 */
public class Dictionary {
    public final sldDictionary engine;
    public final int id;
    public Direction direction;
    /** Reads words ahead (DictionaryRunnable, WordPreloadTask): their word forms. */
    public final Preloader loader, preloader;
    /** The dictionary of the opposite direction in the same bundle, if any. */
    Dictionary paired;
    /** 0: the word list, 1: the info articles (translate reads the one selected). */
    private int state;

    public Dictionary(sldDictionary engine) {
        this.engine = engine;
        this.id = engine.getId();
        this.direction = new Direction(engine.getDirection());
        this.loader = this.preloader = new Preloader(engine);
    }

    public final int getId() {
        return id;
    }

    public final int getWordCount() {
        return engine.getWordCount();
    }

    public final String getWord(int index) {
        return engine.getWord(index);
    }

    public final String getWordText(int index) {
        return engine.getWord(index);
    }

    /** The word at a list position; its fallback id is the word's sound (-1: none). */
    public final WordItem getWordAt(int index) {
        WordItem item = new WordItem();
        item.setText(engine.getWord(index));
        item.setWordIndex(index);
        item.setDictId(id);
        item.setFallbackId(engine.getSoundId(index));
        return item;
    }

    private boolean isWord(String text, int index) {
        if (index < 0 || index >= getWordCount()) return false;
        char[] a = engine.getWord(index).toCharArray(), b = text.toCharArray();
        return engine.startsWith(a, b) && engine.startsWith(b, a);
    }

    /** Index of the headword spelled as word (case and umlauts aside), -1 when there is none. */
    public final int findWordIndex(String word) throws IOException {
        int index = engine.findWord(word);
        return isWord(word, index) ? index : -1;
    }

    /**
     * The word with index wordId, or (wordId -1) the first headword at or after text; when exact is
     * set that headword must be text itself. A word not found comes back with index -1 and the text.
     */
    public final WordItem findWord(String text, int wordId, boolean exact) {
        int index = wordId >= 0 ? wordId : engine.findWord(text);
        if (index < getWordCount() && (wordId >= 0 || !exact || isWord(text, index))) return getWordAt(index);
        WordItem item = new WordItem();
        item.setText(text);
        item.setDictId(id);
        return item;
    }

    public final boolean startsWith(char[] word, char[] prefix) {
        return engine.startsWith(word, prefix);
    }

    public final void setState(int state) {
        this.state = state;
    }

    public final void translate(int index) throws sldExceptionResource, sldExceptionInternal {
        if (state == 1) engine.getInfoText(index);
        else engine.translate(index);
    }

    /** The input as this dictionary can look it up: only characters of its alphabet. */
    public final String getInputText(String input) {
        return TranslationUtils.filterText(input, engine.getAlphabet());
    }

    public final sldInfo getLocalizedStrings() {
        return engine.getInfo();
    }

    /** The info articles (about, abbreviations...) are the menu's dictionary entries. */
    public final int getMenuItemCount() {
        return engine.getInfoCount();
    }

    public final String getMenuItemTitle(int n) throws sldExceptionResource {
        return engine.getInfoTitle(n);
    }

    public final int getTitleId() {
        return R.string.dictionary;
    }

    /** Headwords are links in the articles of this base. */
    public final boolean allowsLinks() {
        return true;
    }

    public final boolean hasPairedDictionary() {
        return paired != null;
    }

    public final Dictionary getPairedDictionary() {
        return paired;
    }

    public final WordInfo getWordInfo(int index) {
        return new WordInfo(engine.getFrequency(index));
    }

    /** Writes sound soundId as a WAV file; false when the base has no such sound or the file cannot be written. */
    public final boolean saveSound(int soundId, File file) {
        try {
            Utils.copy(engine.getResourceInputStream("soun", soundId), file);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /** The hits for query (mode 0 similar spelling, 1 full text) as a dictionary of their own. */
    public final Dictionary search(String query, int mode) {
        return new Dictionary(engine.search(query, mode, new AlwaysMatchRegex(this)));
    }

    public static final class WordInfo {
        /** How common the word is, 0..255. */
        public final int freq;

        WordInfo(int freq) {
            this.freq = freq;
        }
    }

    public static final class Preloader {
        private final sldDictionary engine;

        Preloader(sldDictionary engine) {
            this.engine = engine;
        }

        public final boolean isEnabled() {
            return true;
        }

        public final void load(int index) {
            engine.getWordForms(index);
        }
    }
}
