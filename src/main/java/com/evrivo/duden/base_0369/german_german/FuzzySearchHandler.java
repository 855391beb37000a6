/*
 * Handles message 1, which FuzzySearchRunnable posts when a search ends. It first asks the
 * progress handler to hide progress with message 14, then shows the results.
 */
package com.evrivo.duden.base_0369.german_german;

import android.os.Handler;
import android.os.Message;

final class FuzzySearchHandler extends Handler {

	final FuzzySearch search;

	FuzzySearchHandler(FuzzySearch searcher)
	{
		super();
		search = searcher;
	}

	@Override
	public final void handleMessage(Message message)
	{
		switch (message.what)
		{
			case 1:
				search.progressHandler.sendMessage(search.progressHandler.obtainMessage(14));
				// The adapter is installed only once, after a dictionary exists; later results
				// just refresh the list and scroll back to the top.
				if (search.getListAdapter() == null && FuzzySearch.dictionary != null)
				{
					search.setListAdapter(search.adapter);
				}
				if (FuzzySearch.dictionary != null)
				{
					search.adapter.notifyDataSetChanged();
					search.getListView().setSelection(0);
				}
				break;

			default:
				super.handleMessage(message);
				break;
		}
	}
}
