/*
 * When the search dialog is cancelled, this interrupts the running search thread, if there is one;
 * interrupt only sets a flag that the worker has to check.
 */
package com.evrivo.duden.base_0369.german_german;

import android.content.DialogInterface;

final class FuzzySearchCancelListener implements DialogInterface.OnCancelListener {
	
	final FuzzySearch search;

	@Override
	public final void onCancel(DialogInterface dialog)
	{
		if (search.searchThread != null)
		{
			search.searchThread.interrupt();
		}
	}

	FuzzySearchCancelListener(FuzzySearch searcher)
	{
		search = searcher;
	}
}
