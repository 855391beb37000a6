package com.evrivo.duden.base_0369.german_german;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * App-wide list of the articles opened, newest first. Used from the UI thread: listeners are told
 * synchronously so a list adapter can refresh at once.
 */
final class History {

	static final int MAX_SIZE = 100;
	private static History instance;

	private final ArrayList<SyncWordItem> items = new ArrayList<SyncWordItem>();
	private final ArrayList<HistorySimple.ChangeListener> listeners = new ArrayList<HistorySimple.ChangeListener>();

	static synchronized History getInstance()
	{
		if (instance == null)
			instance = new History();
		return instance;
	}

	/** Records an opened article with the current time; an earlier entry of the same word moves up. */
	void add(WordItem word)
	{
		if (word == null || word.getText() == null)
			return;
		SyncWordItem entry = new SyncWordItem(word, System.currentTimeMillis(), Language.German, Language.German);
		items.remove(entry);
		items.add(0, entry);
		// Stable sort: entries of the same second keep their newest-first insertion order.
		Collections.sort(items, new HistoryComparator(this));
		while (items.size() > MAX_SIZE)
			items.remove(items.size() - 1);
		for (HistorySimple.ChangeListener listener : new ArrayList<HistorySimple.ChangeListener>(listeners))
			listener.onChanged();
	}

	List<SyncWordItem> getItems()
	{
		return items;
	}

	/** Opens the article of a headword (TranslateActivity type 103, current dictionary). */
	static void openWord(Activity activity, String text)
	{
		activity.startActivity(new Intent(activity, TranslateActivity.class).putExtra("type", TranslateActivity.TYPE_TEXT).putExtra("word", text));
	}

	void addListener(HistorySimple.ChangeListener listener)
	{
		listeners.add(listener);
	}

	void removeListener(HistorySimple.ChangeListener listener)
	{
		listeners.remove(listener);
	}
}
