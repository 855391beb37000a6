/*
 * Feeds the History singleton's entries to a ListView, reading count and items from
 * History.getInstance() on every call instead of keeping a copy. Each row shows the word and its
 * time, and recycled rows reuse a HistoryViewHolder kept as the view's tag.
 */
package com.evrivo.duden.base_0369.german_german;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/** Rows of History: the word and when it was opened. */
final class HistoryAdp extends BaseAdapter {

	private final Context context;
	private final LayoutInflater inflater;

	HistoryAdp(Context context)
	{
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount()
	{
		return History.getInstance().getItems().size();
	}

	@Override
	public Object getItem(int position)
	{
		return History.getInstance().getItems().get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// The id is just the position, so it moves whenever History.add puts an entry in front.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent)
	{
		HistoryViewHolder holder;
		if (view == null)
		{
			view = inflater.inflate(R.layout.history_row, parent, false);
			holder = new HistoryViewHolder(this, view);
			// The stub is inflated only for a fresh row, and later bindings reuse the text views
			// looked up here.
			View text = holder.stub.inflate();
			holder.primaryText = (TextView)text.findViewById(R.id.history_word);
			holder.secondaryText = (TextView)text.findViewById(R.id.history_time);
			view.setTag(holder);
		} else
		{
			holder = (HistoryViewHolder)view.getTag();
		}
		SyncWordItem item = (SyncWordItem)getItem(position);
		holder.primaryText.setText(item.getText());
		// getTime() is taken as seconds and multiplied by 1000 for the milliseconds that DateUtils
		// expects.
		holder.secondaryText.setText(DateUtils.formatDateTime(context, item.getTime() * 1000L,
			DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME));
		return view;
	}
}
