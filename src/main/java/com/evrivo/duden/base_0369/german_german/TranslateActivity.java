package com.evrivo.duden.base_0369.german_german;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;

import com.evrivo.duden.base_0369.german_german.flash.FlashCardManager;

/**
 * The article screen. Extras: "type" 101 (entry "wordId" of dictionary "dictId"), 102 (info
 * article "wordId") or 103 (entry "word"); without "dictId" the current dictionary is used.
 */
public class TranslateActivity extends Activity {
    static final int TYPE_WORD = 101, TYPE_INFO = 102, TYPE_TEXT = 103;
    // The window's history is newest first, so its showNext steps back to an older word.
    private static final int MENU_BACK = 1, MENU_FORWARD = 2, MENU_FAVORITES = 3, MENU_FLASH = 4;

    WebView webView;
    /** A page is shown and not loading. */
    boolean active;
    private WindowTranslate window;

    @Override
    protected void onCreate(android.os.Bundle state) {
        super.onCreate(state);
        setContentView(R.layout.translate);
        webView = (WebView) findViewById(R.id.translate_web);
        PhoneticRenderer.init(this);
        // Started by the main screen for a result, a typed letter goes back there (TranslateKeyListener).
        ComponentName caller = getCallingActivity();
        window = new WindowTranslate(this, webView, caller == null || !caller.getClassName().equals(Start.class.getName()));
        window.setCallback(new TranslateStateListener(this));
        window.launcher.setTarget(window);
        WordItem word = readWord(getIntent());
        if (word == null) {
            finish();
            return;
        }
        // An info article is shown as it is; a word gets its forms and title.
        if (word.isMarked()) window.launcher.translate(word);
        else window.launcher.openCheckedWord(word);
    }

    private WordItem readWord(Intent intent) {
        Launcher launcher = window.launcher;
        int dictId = intent.getIntExtra("dictId", -1);
        int wordId = intent.getIntExtra("wordId", -1);
        Dictionary dictionary = launcher.dictionaries == null ? null : launcher.dictionaries.getDictionary(dictId);
        if (dictionary == null) dictionary = launcher.getCurrentDictionary();
        if (dictionary == null) return null;
        WordItem word;
        switch (intent.getIntExtra("type", TYPE_WORD)) {
            case TYPE_INFO:
                // An info article is a marked item: translated through the engine's brand info.
                word = new WordItem();
                word.setDictId(dictionary.getId());
                word.setWordIndex(wordId);
                word.setBlockId(wordId);
                word.markMarked();
                return word;
            case TYPE_TEXT:
                word = dictionary.findWord(intent.getStringExtra("word"), wordId, true);
                break;
            default:
                word = wordId < 0 ? null : dictionary.getWordAt(wordId);
        }
        return word == null || word.getWordIndex() < 0 ? null : word;
    }

    @Override
    protected void onResume() {
        super.onResume();
        window.launcher.setTarget(window);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, MENU_BACK, 0, R.string.article_back);
        menu.add(0, MENU_FORWARD, 1, R.string.article_forward);
        menu.add(0, MENU_FAVORITES, 2, R.string.article_favorites);
        menu.add(0, MENU_FLASH, 3, R.string.article_flash);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        window.updateNavButtons(menu.findItem(MENU_BACK), menu.findItem(MENU_FORWARD));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        WordItem word = window.getCurrentWord();
        switch (item.getItemId()) {
            case MENU_BACK:
                // Not while a page loads: it is added to the history only once loaded.
                if (active) window.showNext();
                return true;
            case MENU_FORWARD:
                if (active) window.showPrevious();
                return true;
            case MENU_FAVORITES:
                if (word != null) Favorites.getInstance(this).toggle(word);
                return true;
            case MENU_FLASH:
                if (word != null) new FlashCardManager(this).send(word);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Destroyed once the activity is gone, as a WebView must not be destroyed while attached.
        new Handler(getMainLooper()).post(new WebViewDestroyer(this));
        super.onDestroy();
    }
}
