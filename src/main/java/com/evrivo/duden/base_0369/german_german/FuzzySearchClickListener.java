package com.evrivo.duden.base_0369.german_german;

import android.view.View;

final class FuzzySearchClickListener implements View.OnClickListener {
	
	final FuzzySearch search;

	/**
	 * Blank or whitespace-only input starts no search. Otherwise the text is passed on together
	 * with the id of the clicked view.
	 */
	@Override
	public final void onClick(View view)
	{
		String s = search.searchInput.getText().toString();
		if (!s.trim().equals(""))
		{
			FuzzySearch.startSearch(search, s, view.getId());
		}
	}

	FuzzySearchClickListener(FuzzySearch searcher)
	{
		search = searcher;
	}
}
