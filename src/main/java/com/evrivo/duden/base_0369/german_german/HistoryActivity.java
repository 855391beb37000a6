/*
 * Shows the app-wide History through a HistoryAdp and keeps a HistoryChangeListener registered
 * with the History singleton from onCreate to onDestroy. A tap reopens that entry's article
 * through History.openWord.
 */
package com.evrivo.duden.base_0369.german_german;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

/** Lists the opened articles newest first; a tap opens the article again. */
public class HistoryActivity extends ListActivity {

	HistoryAdp adapter;
	private HistoryChangeListener listener;

	@Override
	protected void onCreate(Bundle state)
	{
		super.onCreate(state);
		setContentView(R.layout.history);
		setTitle(R.string.history_title);
		adapter = new HistoryAdp(this);
		setListAdapter(adapter);
		listener = new HistoryChangeListener(this);
		History.getInstance().addListener(listener);
	}

	@Override
	protected void onDestroy()
	{
		// Unregistering here stops the singleton from keeping this finished activity alive through
		// the listener.
		History.getInstance().removeListener(listener);
		super.onDestroy();
	}

	@Override
	protected void onListItemClick(ListView list, View view, int position, long id)
	{
		History.openWord(this, ((WordItem)adapter.getItem(position)).getText());
	}
}
