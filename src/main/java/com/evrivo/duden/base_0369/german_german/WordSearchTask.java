package com.evrivo.duden.base_0369.german_german;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;

import com.evrivo.ui.ClipboardActivity;

import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * Looks up a word from the clipboard in the background while a progress dialog is shown, then
 * opens the results.
 */
final class WordSearchTask extends AsyncTask
{
    private Dictionary dictionary;
    private boolean fullSearch;
    private StringTokenizer tokenizer;
    private String word;
    final ClipboardManager owner;
    private ProgressDialog progress;

    public WordSearchTask(ClipboardManager clipboardmanager, Dictionary dictionary1, StringTokenizer stringtokenizer, String s)
    {
        super();
        owner = clipboardmanager;
        dictionary = dictionary1;
        fullSearch = true;
        tokenizer = stringtokenizer;
        word = s;
        // The progress dialog is only created when the activity is not finishing, because a
        // finishing activity cannot show it.
        if (!clipboardmanager.activity.isFinishing())
            progress = ProgressDialog.show(clipboardmanager.activity, null, clipboardmanager.activity.getString(0x7f070098));
    }

    @Override
    protected final Object doInBackground(Object aobj[])
    {
        // fullSearch is always true here, since the constructor sets it and nothing changes it.
        return ClipboardManager.search(owner, dictionary, fullSearch, tokenizer);
    }

    @Override
    protected final void onPostExecute(Object obj)
    {
        ArrayList arraylist = (ArrayList)obj;
        super.onPostExecute(arraylist);
        if (!owner.activity.isFinishing() && progress.isShowing())
            progress.dismiss();
        // An empty result shows "not found"; otherwise ClipboardActivity gets the word and the
        // whole list.
        if (arraylist.isEmpty())
            ((Start)owner.activity).showNotFound(true);
        else
            owner.activity.startActivity((new Intent(owner.activity, ClipboardActivity.class)).putExtra("word", word).putStringArrayListExtra("list", arraylist));
    }
}
