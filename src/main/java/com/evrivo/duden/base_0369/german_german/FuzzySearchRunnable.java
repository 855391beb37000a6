/*
 * Background body of a fuzzy search: it lowers its thread priority, runs FuzzySearch.runSearch,
 * then posts message 1 to resultHandler so the results are shown on that handler's thread.
 */
package com.evrivo.duden.base_0369.german_german;

import android.os.Message;

final class FuzzySearchRunnable implements Runnable {
	
	final FuzzySearch search;
	final String query;
	final int viewId;

	@Override
	public final void run()
	{
		android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
		FuzzySearch.runSearch(search, query, viewId);
		search.resultHandler.sendMessage(Message.obtain(search.resultHandler, 1));
	}

	FuzzySearchRunnable(FuzzySearch searcher, String query, int viewId)
	{
		search = searcher;
		this.query = query;
		this.viewId = viewId;
	}
}
