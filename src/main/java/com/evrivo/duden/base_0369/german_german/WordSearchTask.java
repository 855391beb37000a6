/*
 * Runs a clipboard word search in the background behind a progress dialog. The constructor shows
 * the dialog unless the activity is finishing, and doInBackground hands off to
 * ClipboardManager.search with the stored tokenizer. onPostExecute closes the dialog, then either
 * shows the start screen's not-found notice or opens ClipboardActivity with the word and the list
 * of results.
 */
package com.evrivo.duden.base_0369.german_german;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;

import com.evrivo.ui.ClipboardActivity;

import java.util.ArrayList;
import java.util.StringTokenizer;

final class WordSearchTask extends AsyncTask
{
    private Dictionary dictionary;
    private boolean fullSearch;
    private StringTokenizer tokenizer;
    private String word;
    final ClipboardManager owner;
    private ProgressDialog progress;

    public WordSearchTask(ClipboardManager owner, Dictionary dictionary, StringTokenizer tokenizer, String word)
    {
        super();
        this.owner = owner;
        this.dictionary = dictionary;
        // Full search is always on for tasks built through this constructor.
        fullSearch = true;
        this.tokenizer = tokenizer;
        this.word = word;
        if (!owner.activity.isFinishing())
            progress = ProgressDialog.show(owner.activity, null, owner.activity.getString(R.string.search_clipboard_progress));
    }

    @Override
    protected final Object doInBackground(Object... params)
    {
        return ClipboardManager.search(owner, dictionary, fullSearch, tokenizer);
    }

    @Override
    protected final void onPostExecute(Object result)
    {
        // The search result must be an ArrayList of strings, since it is later passed as a string
        // array list extra.
        ArrayList found = (ArrayList)result;
        super.onPostExecute(found);
        // The dialog is dismissed only while the activity is alive and the dialog is still
        // showing.
        if (!owner.activity.isFinishing() && progress.isShowing())
            progress.dismiss();
        if (found.isEmpty())
            ((Start)owner.activity).showNotFound(true);
        else
            owner.activity.startActivity((new Intent(owner.activity, ClipboardActivity.class)).putExtra("word", word).putStringArrayListExtra("list", found));
    }
}
