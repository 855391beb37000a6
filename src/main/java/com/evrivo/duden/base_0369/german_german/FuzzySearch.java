package com.evrivo.duden.base_0369.german_german;

import android.app.ListActivity;
import android.os.Bundle;
import android.os.Message;
import android.widget.EditText;

import com.evrivo.engine.IFilteredDictionary;

/**
 * Search screen: "similar spelling" (mode 0) or "full text" (mode 1) over the dictionary the main
 * screen named. The search runs on searchThread; its hits form the static result dictionary that
 * FuzzySearchDictionaryAdapter lists.
 */
public class FuzzySearch extends ListActivity implements IPlaySound {

	static Dictionary dictionary;

	EditText searchInput;
	FuzzySearchDictionaryAdapter adapter;
	WindowTranslate.ProgressHandler progressHandler;
	FuzzySearchHandler resultHandler;
	Thread searchThread;
	private Dictionary base;

	@Override
	protected void onCreate(Bundle state)
	{
		super.onCreate(state);
		setContentView(R.layout.fuzzy_search);
		setTitle(R.string.fuzzy_title);
		Launcher launcher = ((EvriVoApplication)getApplication()).getLauncher();
		base = launcher.dictionaries.getDictionary(getIntent().getIntExtra("dictId", -1));
		if (base == null)
			base = launcher.getCurrentDictionary();
		dictionary = null;
		searchInput = (EditText)findViewById(R.id.fuzzy_input);
		String text = getIntent().getStringExtra("text");
		if (text != null)
			searchInput.setText(text);
		FuzzySearchClickListener click = new FuzzySearchClickListener(this);
		findViewById(R.id.fuzzy_similar).setOnClickListener(click);
		findViewById(R.id.fuzzy_fulltext).setOnClickListener(click);
		getListView().setOnKeyListener(new FuzzySearchKeyListener(this));
		getListView().setOnItemClickListener(new FuzzySearchItemClickListener(this));
		adapter = new FuzzySearchDictionaryAdapter(this, this);
		resultHandler = new FuzzySearchHandler(this);
		progressHandler = new WindowTranslate.ProgressHandler(this) {
			@Override
			public void handleMessage(Message message)
			{
				// A search shorter than the show delay must not leave the dialog to appear later.
				if (message.what == 14)
					removeMessages(13);
				super.handleMessage(message);
			}
		};
		progressHandler.progressDialog.setCancelable(true);
		progressHandler.progressDialog.setOnCancelListener(new FuzzySearchCancelListener(this));
	}

	@Override
	protected void onDestroy()
	{
		if (searchThread != null)
			searchThread.interrupt();
		progressHandler.removeMessages(13);
		progressHandler.progressDialog.dismiss();
		super.onDestroy();
	}

	/** Starts a search thread for the text; a running search is interrupted first. */
	static void startSearch(FuzzySearch search, String query, int viewId)
	{
		if (search.searchThread != null)
			search.searchThread.interrupt();
		search.progressHandler.sendEmptyMessage(0);
		search.searchThread = new Thread(new FuzzySearchRunnable(search, query, viewId), "FuzzySearch");
		search.searchThread.start();
	}

	/**
	 * Runs on the search thread. The result is handed to the UI thread ahead of the runnable's
	 * completion message, so the list only ever sees the dictionary it was notified about.
	 */
	static void runSearch(final FuzzySearch search, String query, int viewId)
	{
		if (search.base == null)
			return;
		final Dictionary result = search.base.search(query.trim(), viewId == R.id.fuzzy_fulltext ? 1 : 0);
		final Thread self = Thread.currentThread();
		search.runOnUiThread(new Runnable() {
			@Override
			public void run()
			{
				// A search replaced by a newer one keeps its hits to itself.
				if (result != null && search.searchThread == self)
					dictionary = result;
			}
		});
	}

	/** Plays the sound of the listed word, looked up through its original id in the base. */
	@Override
	public void playSound(ViewHolderList list, int position)
	{
		WordItem item = (WordItem)adapter.getItem(position);
		if (item == null || dictionary == null)
			return;
		int id = item.getWordIndex();
		if (dictionary.engine instanceof IFilteredDictionary)
			id = ((IFilteredDictionary)dictionary.engine).getOriginalWordId(id);
		int soundId = base.engine.getSoundId(id);
		if (soundId >= 0)
			((EvriVoApplication)getApplication()).getLauncher().playSound(base.id, soundId, null);
	}
}
