/*
 * Adp subclass for the fuzzy search list: the search activity plays sounds, and FuzzySearch's
 * static dictionary supplies the data.
 */
package com.evrivo.duden.base_0369.german_german;

import android.content.Context;

final class FuzzySearchDictionaryAdapter extends Adp {
	
	final FuzzySearch search;

	FuzzySearchDictionaryAdapter(FuzzySearch searcher, Context context)
	{
		super(context);
		search = searcher;
	}

	@Override
	protected final IPlaySound getSoundPlayer()
	{
		return search;
	}

	@Override
	protected final Dictionary getDictionary()
	{
		return FuzzySearch.dictionary;
	}
}
