/*
 * Per-row cache for the history list adapter; only the stub is looked up here, and both text views
 * start null.
 */
package com.evrivo.duden.base_0369.german_german;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

final class HistoryViewHolder {
	
	final HistoryAdp adapter;
	ViewStub stub;
	TextView primaryText;
	TextView secondaryText;

	public HistoryViewHolder(HistoryAdp adapter, View view)
	{
		this.adapter = adapter;
		stub = (ViewStub)view.findViewById(R.id.history_stub);
	}
}
