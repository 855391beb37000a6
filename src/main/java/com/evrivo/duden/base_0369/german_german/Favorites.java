package com.evrivo.duden.base_0369.german_german;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The favourite words, kept in the "favorites" table of FavoritesDbHelper. A word is identified by
 * its text and dictionary (block id).
 */
final class Favorites {

	private static Favorites instance;

	private final Context context;
	private final FavoritesDbHelper helper;
	private final ArrayList<SyncWordItem> items = new ArrayList<SyncWordItem>();

	private Favorites(Context context)
	{
		this.context = context.getApplicationContext();
		helper = new FavoritesDbHelper(this.context);
		reload();
	}

	static synchronized Favorites getInstance(Context context)
	{
		if (instance == null || instance.context != context.getApplicationContext())
			instance = new Favorites(context);
		return instance;
	}

	/** Reads the table again, for instance after a synchronisation changed it. */
	synchronized void reload()
	{
		items.clear();
		Cursor c = helper.getReadableDatabase().query("favorites",
			new String[] {"Id", "WordId", "Word", "BaseId", "Time"}, null, null, null, null, null);
		try
		{
			while (c.moveToNext())
			{
				WordItem word = new WordItem();
				word.setDictId(c.getInt(0));
				word.setWordIndex(c.getInt(1));
				word.setText(c.getString(2));
				word.setBlockId(c.getInt(3));
				items.add(new SyncWordItem(word, c.getLong(4) * 1000L, Language.German, Language.German));
			}
		} finally
		{
			c.close();
		}
	}

	/** Adds the word, or removes it when it is already a favourite; returns whether it is one now. */
	synchronized boolean toggle(WordItem word)
	{
		if (word.getText() == null)
			return false;
		SQLiteDatabase db = helper.getWritableDatabase();
		int i = indexOf(word);
		if (i >= 0)
		{
			items.remove(i);
			db.delete("favorites", "Word = ? AND BaseId = ?", new String[] {word.getText(), String.valueOf(word.getBlockId())});
			return false;
		}
		SyncWordItem entry = new SyncWordItem(word, System.currentTimeMillis(), Language.German, Language.German);
		ContentValues values = new ContentValues();
		values.put("Id", word.getDictId());
		values.put("WordId", word.getWordIndex());
		values.put("Word", word.getText());
		values.put("BaseId", word.getBlockId());
		values.put("Time", entry.getTime());
		values.put("Action", 0);
		db.insert("favorites", null, values);
		items.add(entry);
		return true;
	}

	/** The favourites ordered by text. */
	synchronized List<SyncWordItem> getItems()
	{
		ArrayList<SyncWordItem> sorted = new ArrayList<SyncWordItem>(items);
		Collections.sort(sorted, new FavoritesComparator(this));
		return sorted;
	}

	private int indexOf(WordItem word)
	{
		for (int i = 0; i < items.size(); i++)
		{
			SyncWordItem item = items.get(i);
			if (item.getBlockId() == word.getBlockId() && item.getText() != null && item.getText().equals(word.getText()))
				return i;
		}
		return -1;
	}
}
