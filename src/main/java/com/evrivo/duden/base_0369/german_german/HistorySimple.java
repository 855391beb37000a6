package com.evrivo.duden.base_0369.german_german;

import java.util.ArrayList;

/**
 * The words one article window has shown, newest first: index 0 is the latest word opened. The
 * entry last got (or added) is the current one.
 */
public final class HistorySimple {
    private final ArrayList<WordItem> words = new ArrayList<WordItem>();
    private final int limit;
    private int current;

    /** A limit of 0 keeps every word; otherwise the oldest beyond the limit are dropped. */
    public HistorySimple(byte limit) {
        this.limit = limit;
    }

    /** Puts the word in front; the same word as the front one again is not added twice. */
    public void add(WordItem word) {
        current = 0;
        if (!words.isEmpty() && words.get(0).equals(word)) return;
        words.add(0, word);
        if (limit > 0 && words.size() > limit) words.remove(words.size() - 1);
    }

    /** Makes entry index the current one. */
    public WordItem get(int index) {
        current = index;
        return words.get(index);
    }

    public WordItem getCurrent() {
        return current < words.size() ? words.get(current) : null;
    }

    public int size() {
        return words.size();
    }

    /** Drops the entries newer than position, so position becomes the front. */
    public void trimTo(int position) {
        position = Math.min(position, words.size());
        if (position <= 0) return;
        words.subList(0, position).clear();
        current = 0;
    }

    /**
     * Called after a HistorySimple gained or lost entries.
     */
    public interface ChangeListener {
        void onChanged();
    }
}
