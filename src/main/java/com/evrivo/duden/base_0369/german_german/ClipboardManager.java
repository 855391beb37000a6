package com.evrivo.duden.base_0369.german_german;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;

import java.util.ArrayList;
import java.util.StringTokenizer;

/** Looks up the words of the clipboard text in the main screen's dictionary. */
final class ClipboardManager {

	static final String DELIMITERS = " \t\n\r\f.,;:!?\"'()[]{}<>/\\\u00ab\u00bb\u201e\u201c\u201d\u201a\u2018\u2019\u2013\u2014\u2026";

	final Activity activity;

	ClipboardManager(Activity activity)
	{
		this.activity = activity;
	}

	/**
	 * Reads the clipboard and starts WordSearchTask on its words; an empty clipboard shows the
	 * main screen's not-found message. Returns whether a search started.
	 */
	boolean lookup()
	{
		android.content.ClipboardManager clipboard = (android.content.ClipboardManager)activity.getSystemService(Context.CLIPBOARD_SERVICE);
		ClipData clip = clipboard == null ? null : clipboard.getPrimaryClip();
		String text = clip == null || clip.getItemCount() == 0 ? "" : String.valueOf(clip.getItemAt(0).coerceToText(activity)).trim();
		Dictionary dictionary = ((Start)activity).getDictionary();
		if (text.length() == 0 || dictionary == null)
		{
			((Start)activity).showNotFound(true);
			return false;
		}
		new WordSearchTask(this, dictionary, new StringTokenizer(text, DELIMITERS), text).execute();
		return true;
	}

	/**
	 * The headwords of the base that the tokens spell exactly (case and the base's ignored
	 * characters aside), each once, in text order. Without fullSearch the first hit ends the search.
	 */
	static ArrayList search(ClipboardManager owner, Dictionary dictionary, boolean fullSearch, StringTokenizer tokenizer)
	{
		ArrayList<String> found = new ArrayList<String>();
		String ignored = dictionary.engine.getIgnoredChars();
		while (tokenizer.hasMoreTokens() && !owner.activity.isFinishing())
		{
			String token = tokenizer.nextToken();
			int index;
			try
			{
				index = dictionary.findWordIndex(token);
			} catch (java.io.IOException e)
			{
				continue;
			}
			if (index < 0 || index >= dictionary.getWordCount())
				continue;
			String headword = dictionary.getWordText(index);
			if (strip(headword, ignored).equalsIgnoreCase(token) && !found.contains(headword))
			{
				found.add(headword);
				if (!fullSearch)
					break;
			}
		}
		return found;
	}

	private static String strip(String word, String ignored)
	{
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < word.length(); i++)
			if (ignored == null || ignored.indexOf(word.charAt(i)) < 0)
				sb.append(word.charAt(i));
		return sb.toString();
	}
}
