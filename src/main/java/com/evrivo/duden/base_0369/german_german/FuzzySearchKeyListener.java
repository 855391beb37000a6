/*
 * A printable key pressed where this listener is attached replaces the search input with that one
 * character and focuses the input; for example, pressing a gives "a".
 */
package com.evrivo.duden.base_0369.german_german;

import android.view.KeyEvent;
import android.view.View;

final class FuzzySearchKeyListener implements View.OnKeyListener {
	
	final FuzzySearch search;

	@Override
	public final boolean onKey(View v, int keyCode, KeyEvent event)
	{
		if (event.isPrintingKey())
		{
			search.searchInput.setText(String.valueOf((char)event.getUnicodeChar()));
			search.searchInput.requestFocus();
		}
		// Returning false passes the event on to default handling.
		return false;
	}

	FuzzySearchKeyListener(FuzzySearch searcher)
	{
		search = searcher;
	}
}
