package com.evrivo.duden.base_0369.german_german;

import android.app.ListActivity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.EditText;
import android.widget.ListView;

import com.evrivo.engine.sldExceptionResource;
import com.evrivo.sound.SoundData;

/**
 * Started by a flash-card app for a result: the user looks words up, checks those for the card
 * and the flash button returns the card's uri (LookupCardFlashClickListener).
 */
public class LookupCard extends ListActivity implements IPlaySound {
    public Dictionary dictionary;
    WordList wordList;
    String currentText;
    private final Handler handler = new Handler();
    private final Runnable updater = new LookupCardUpdateRunnable(this);

    /** The list of all headwords, scrolled to the one looked up. */
    final class WordList {
        final void update(String text) {
            if (text == null || dictionary == null) return;
            int index = dictionary.engine.findWord(text.trim());
            getListView().setSelection(Math.max(0, Math.min(index, dictionary.getWordCount() - 1)));
        }
    }

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        requestWindowFeature(Window.FEATURE_PROGRESS);
        setContentView(R.layout.lookup_card);
        Launcher launcher = ((EvriVoApplication) getApplication()).getLauncher();
        if (launcher.dictionaries == null) launcher.initDictionaries(false, false);
        dictionary = launcher.dictionaries == null ? null : launcher.dictionaries.getDictionary(getIntent().getIntExtra("dictId", -1));
        if (dictionary == null) dictionary = launcher.getCurrentDictionary();
        setListAdapter(new LookupCardAdapter(this, this, R.layout.lookup_card_row));
        getListView().setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        wordList = new WordList();
        EditText input = (EditText) findViewById(R.id.lookup_input);
        input.addTextChangedListener(new LookupCardTextWatcher(this));
        findViewById(R.id.lookup_flash).setOnClickListener(new LookupCardFlashClickListener(this));
    }

    /** Scrolls the list to text once the typing pauses. */
    final void lookup(String text) {
        currentText = text;
        handler.removeCallbacks(updater);
        handler.postDelayed(updater, 200);
    }

    /** An emptied input brings the list back to its start. */
    final void onQueryChanged(String text) {
        if (text.trim().length() == 0) {
            handler.removeCallbacks(updater);
            currentText = null;
            getListView().setSelection(0);
        }
    }

    /** Plays the word's sound off the main thread; the row waits (button off) meanwhile. */
    @Override
    public void playSound(ViewHolderList holder, int position) {
        int soundId = dictionary.engine.getSoundId(position);
        if (soundId < 0) return;
        if (holder != null) holder.sound.setEnabled(false);
        setProgressBarVisibility(true);
        new Thread(new Player(this, soundId, holder), "lookup sound").start();
    }

    /**
     * Reads one sound of the lookup screen's dictionary on a worker thread, plays it on the main
     * thread, then refreshes the row that asked for it.
     */
    static final class Player implements Runnable {
        final Context context;
        private final LookupCard card;
        private final int soundId;
        private final ViewHolderList holder;
        byte[] buffer;

        Player(LookupCard card, int soundId, ViewHolderList holder) {
            this.card = card;
            this.context = card;
            this.soundId = soundId;
            this.holder = holder;
        }

        @Override
        public final void run() {
            try {
                SoundData data = card.dictionary.engine.getSound(soundId);
                buffer = data.data.clone();
                card.runOnUiThread(new LookupCardPlayerRunnable(this, data));
            } catch (sldExceptionResource e) {
                e.printStackTrace();
            }
            if (holder != null) card.runOnUiThread(new LookupCardRefreshRunnable(card, true, holder));
        }
    }
}
