/*
 * Serves flash cards as rows of a cursor whose columns are those of WrappersActionDB.CARD_COLUMNS.
 * query splits the uri path into a dictionary id and a comma-separated list of word ids, calls
 * open to load the base the first time, stores the chosen dictionary in a field and builds each
 * row with createCard. createCard shares the html builder, the progress object and the builder
 * field across words, so query is synchronized to keep one query at a time on that state. The
 * provider is read-only: insert, delete and update change nothing.
 */
package com.evrivo.duden.base_0369.german_german.flash;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.evrivo.duden.base_0369.german_german.Bundle;
import com.evrivo.duden.base_0369.german_german.ClientState;
import com.evrivo.duden.base_0369.german_german.Dictionary;
import com.evrivo.duden.base_0369.german_german.DictionaryProvider;
import com.evrivo.duden.base_0369.german_german.RegistrationHandler;
import com.evrivo.duden.base_0369.german_german.Start;
import com.evrivo.duden.base_0369.german_german.StartThread;
import com.evrivo.duden.base_0369.german_german.translation.FlashTranslationProgress;
import com.evrivo.duden.base_0369.german_german.translation.builder.BaseBuilder;
import com.evrivo.engine.sldTranslatorListener;

import java.util.List;

/**
 * Serves flash cards: content://AUTHORITY/dictId/id1,id2,... gives one row (WrappersActionDB
 * CARD_COLUMNS) per word id: the headword, the article's plain text and the word's sound uri.
 */
public class FlashCardContentProvider extends ContentProvider {
    /**
     * The authority that FlashCardUtils puts into every card uri it builds.
     */
    public static final String AUTHORITY = "com.evrivo.duden.base_0369.german_german.flash";

    /**
     * Set by query before any card is made; createCard reads it for the word text, the translation
     * and the sound.
     */
    Dictionary dictionary;
    /**
     * Cleared in createCard before each translation and read after it, so only a builder set
     * during that word's translation gives the card a definition.
     */
    BaseBuilder builder;
    private ProviderHtmlBuilder html;
    private FlashTranslationProgress progress;
    /**
     * Non-null once open has loaded the base; the loaded state is then kept for all later queries.
     */
    private Bundle dictionaries;

    @Override
    public boolean onCreate() {
        return true;
    }

    /** Opens the base with the provider's own page builder (once). */
    private boolean open() {
        // The expiry and activation checks run on every query, even after the base is loaded.
        Context context = getContext();
        // After the demo (or a lapsed activation) no card is served.
        if (Start.isExpired(context) || Start.isLapsed(context)) return false;
        // Loading happens only while no bundle is held, so a loader that yields no bundle is
        // retried on the next query.
        if (dictionaries == null) {
            if (!ClientState.isInitialized()) ClientState.initialize(Start.getClientConfig(context));
            html = new ProviderHtmlBuilder(this, RegistrationHandler.getInstance(context), context);
            progress = new FlashTranslationProgress(new ProviderSetBuilderListener(this));
            StartThread loader = new StartThread(context, new sldTranslatorListener[] {html, html, html});
            loader.load();
            dictionaries = loader.getBundle();
        }
        return dictionaries != null;
    }

    /** The card of word id of the current dictionary; null when there is no such word. */
    private CardData createCard(int id) {
        // Range check against the word count: with 100 words, ids 0 to 99 give a card, while -1 or
        // 100 give null and query skips them.
        if (id < 0 || id >= dictionary.getWordCount()) return null;
        CardData card = new CardData(this);
        card.expression = dictionary.getWordText(id);
        card.expressionUri = Start.buildUri("dict", dictionary.id, id).toString();
        builder = null;
        html.setWord(dictionary.getWordAt(id));
        html.setProgress(progress);
        // A failure in translation or sound lookup is printed and the card keeps the fields
        // already filled, at least the headword and its uri.
        try {
            dictionary.translate(id);
            card.definition = builder != null ? builder.getSideOutput() : null;
            int soundId = dictionary.engine.getSoundId(id);
            // A negative sound id leaves the sound fields unset; otherwise the uri is built from
            // the id in hex, e.g. dictionary 3 and sound 26 give ".../3/soun1a" under
            // DictionaryProvider's authority.
            if (soundId >= 0) {
                card.sound = dictionary.engine.getSound(soundId);
                card.soundUri = "content://" + DictionaryProvider.AUTHORITY + "/" + dictionary.id + "/soun" + Integer.toHexString(soundId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return card;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        MatrixCursor cursor = new MatrixCursor(WrappersActionDB.CARD_COLUMNS);
        List<String> path = uri.getPathSegments();
        // Returns an empty cursor with the columns, never null, when the path lacks a word list or
        // the base cannot be opened.
        if (path.size() < 2 || !open()) return cursor;
        try {
            dictionary = dictionaries.getDictionary(Integer.parseInt(path.get(0)));
            if (dictionary == null) return cursor;
            long now = System.currentTimeMillis();
            // For "/3/5, 7,x" ids 5 and 7 get rows; "x" throws NumberFormatException, which ends
            // the loop, and the rows added before it stay.
            for (String part : path.get(1).split(",")) {
                int id = Integer.parseInt(part.trim());
                CardData card = createCard(id);
                if (card == null) continue;
                // The values must follow the column order of CARD_COLUMNS: the word id appears
                // twice, the time of the query once, and the remaining fields are zero.
                cursor.addRow(new Object[] {id, card.expression, card.expressionUri, card.hasSound() ? card.soundUri : null,
                        card.definition, card.definitionUri, null, now, id, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0});
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        // One type for every uri, since the provider serves only card lists.
        return "vnd.android.cursor.dir/vnd.evrivo.card";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
