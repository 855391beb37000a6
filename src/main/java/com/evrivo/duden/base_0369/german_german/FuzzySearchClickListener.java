/*
 * Starts a fuzzy search on a button click unless the input is blank; startSearch gets the
 * untrimmed text and the clicked view's id.
 */
package com.evrivo.duden.base_0369.german_german;

import android.view.View;

final class FuzzySearchClickListener implements View.OnClickListener {
	
	final FuzzySearch search;

	@Override
	public final void onClick(View view)
	{
		String text = search.searchInput.getText().toString();
		if (!text.trim().equals(""))
		{
			FuzzySearch.startSearch(search, text, view.getId());
		}
	}

	FuzzySearchClickListener(FuzzySearch searcher)
	{
		search = searcher;
	}
}
