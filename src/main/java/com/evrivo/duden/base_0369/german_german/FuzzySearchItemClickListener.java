package com.evrivo.duden.base_0369.german_german;

import android.view.View;
import android.widget.AdapterView;

import com.evrivo.engine.IFilteredDictionary;

final class FuzzySearchItemClickListener implements AdapterView.OnItemClickListener {
	
	final FuzzySearch search;

	FuzzySearchItemClickListener(FuzzySearch searcher)
	{
		search = searcher;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id)
	{
		WordItem item = (WordItem)search.adapter.getItem(position);
		if (item != null)
		{
			Dictionary dictionary = FuzzySearch.dictionary;
			int wordIndex = item.getWordIndex();
			int originalId = wordIndex;
			// A filtered dictionary's index is mapped back to the engine's original word id before
			// the item opens. setWordIndex throws if the item is locked.
			if (dictionary.engine instanceof IFilteredDictionary)
			{
				IFilteredDictionary filtered = (IFilteredDictionary)dictionary.engine;
				originalId = filtered.getOriginalWordId(wordIndex);
			}
			item.setWordIndex(originalId);
			Utils.openWord(search, item);
		}
	}
}
