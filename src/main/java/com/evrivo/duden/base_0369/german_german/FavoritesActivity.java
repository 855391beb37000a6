/*
 * Lists favourite word texts in an ArrayAdapter and keeps Favorites' sorted items beside it. A
 * tapped position is mapped back to its word, which opens through History.
 */
package com.evrivo.duden.base_0369.german_german;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.List;

/** Lists the favourite words by text; a tap opens the article. */
public class FavoritesActivity extends ListActivity {

	private ArrayAdapter<String> adapter;
	private List<SyncWordItem> items;

	@Override
	protected void onCreate(Bundle state)
	{
		super.onCreate(state);
		setContentView(R.layout.favorites);
		setTitle(R.string.favorites_title);
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
		setListAdapter(adapter);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Favourites may have changed in an article meanwhile.
		runOnUiThread(new FavoritesRefreshTask(this));
	}

	static void refresh(FavoritesActivity activity)
	{
		activity.items = Favorites.getInstance(activity).getItems();
		// Notifications stay off while the list is cleared and refilled, so each add does not
		// redraw the list. The single notifyDataSetChanged at the end also turns them back on.
		activity.adapter.setNotifyOnChange(false);
		activity.adapter.clear();
		for (SyncWordItem item : activity.items)
			activity.adapter.add(item.getText());
		activity.adapter.notifyDataSetChanged();
	}

	@Override
	protected void onListItemClick(ListView list, View view, int position, long id)
	{
		// The position matches items, because refresh fills the adapter from the same list in the
		// same order.
		History.openWord(this, items.get(position).getText());
	}
}
