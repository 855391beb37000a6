/*
 * Refreshes the history activity's list adapter whenever the history reports a change.
 */
package com.evrivo.duden.base_0369.german_german;

final class HistoryChangeListener implements HistorySimple.ChangeListener {
	
	final HistoryActivity activity;

	@Override
	public final void onChanged()
	{
		activity.adapter.notifyDataSetChanged();
	}

	HistoryChangeListener(HistoryActivity activity)
	{
		this.activity = activity;
	}
}
