package com.evrivo.ui;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

/** Lists the headwords found in the clipboard text ("list"), titled with the text ("word"). */
public class ClipboardActivity extends ListActivity {

	private ArrayList<String> words;

	@Override
	protected void onCreate(Bundle state)
	{
		super.onCreate(state);
		words = getIntent().getStringArrayListExtra("list");
		if (words == null)
			words = new ArrayList<String>();
		String title = getIntent().getStringExtra("word");
		if (title != null)
			setTitle(title);
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, words));
	}

	/** Opens the tapped word's article (TranslateActivity, type 103: word by text). */
	@Override
	protected void onListItemClick(ListView list, View view, int position, long id)
	{
		startActivity(new Intent().setClassName(this, "com.evrivo.duden.base_0369.german_german.TranslateActivity")
			.putExtra("type", 103).putExtra("word", words.get(position)));
	}
}
