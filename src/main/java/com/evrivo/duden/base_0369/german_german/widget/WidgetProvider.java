package com.evrivo.duden.base_0369.german_german.widget;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Parcel;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;

import com.evrivo.duden.base_0369.german_german.Bundle;
import com.evrivo.duden.base_0369.german_german.ClientState;
import com.evrivo.duden.base_0369.german_german.Dictionary;
import com.evrivo.duden.base_0369.german_german.Direction;
import com.evrivo.duden.base_0369.german_german.RegistrationHandler;
import com.evrivo.duden.base_0369.german_german.Start;
import com.evrivo.duden.base_0369.german_german.StartThread;
import com.evrivo.duden.base_0369.german_german.TranslationUtils;
import com.evrivo.duden.base_0369.german_german.Utils;
import com.evrivo.duden.base_0369.german_german.flash.CardFact;
import com.evrivo.duden.base_0369.german_german.translation.builder.SimpleSpannableBuilder;
import com.evrivo.engine.sldTranslatorListener;
import com.evrivo.view.TextView;

import java.net.URLDecoder;
import java.util.Random;

/**
 * Content provider returning one dictionary card for the widget: its title,
 * its definition as a hex-encoded parcel and the entry uri.
 */
public class WidgetProvider extends ContentProvider{
    private static final String[] PROJECTION_COLUMNS = new String[] {"title", "definition", "dict_uri"};
    private final static String[] ERROR_COLUMNS = new String[]{"failure"};
    private Bundle dictionaries;
    private sldTranslatorListener listeners[];
    private SimpleSpannableBuilder builder;

    /**
     * Counts the separator characters at the start of {@code d}, after first
     * skipping {@code offset} characters when the string is long enough.
     */
    private static int countLeading(String d, int offset)
    {
        int nfront = 0;
        if (offset <= d.length()) d = d.substring(offset);
        for (int i = 0 ; i < d.length(); i++)
        {
            if (!TranslationUtils.isSeparator(d.charAt(i))) break;
            nfront++;
        }
        return nfront;
    }

    /**
     * Returns null if the word lookup throws. An entry below zero or at or above the word count is
     * replaced by a random index from a time-seeded Random.
     */
    private CardFact buildFact(int dictId, int entry)
    {
        Dictionary dict = Utils.prepareDictionary(dictionaries.getDictionary(dictId));
        Random r = new Random(System.currentTimeMillis());

        int offset = Math.abs(r.nextInt(dict.getWordCount()));
        int partIndex = Math.abs(r.nextInt(dict.getWordCount()));

        int entryIndex = entry;
        if (entryIndex <0 || entryIndex >= dict.getWordCount())
            entryIndex = Math.abs(r.nextInt(dict.getWordCount()));
        final String key;
        try
        {
            key = dict.getWord(entryIndex);
        }
        catch(Exception e)
        {
            return null;
        }
        return new CardFact(
                new CardFact.EntryItem(key),
                new CardFact.EntryItem(Start.buildUri("dict", dict.getId(), entryIndex)),
                0);
    }

    /**
     * When a dictionary is given, the comparison uses its own startsWith on zero-terminated
     * arrays. When the card text came inline, dictionary is null and a plain String prefix test is
     * used.
     */
    private static boolean matchesAt(Dictionary dictionary, String definition, String term, int offset)
    {
        return (dictionary != null)
                ? dictionary.startsWith( WidgetProvider.toNullTerminatedChars(definition.substring(offset)),
                                WidgetProvider.toNullTerminatedChars(term))
                : definition.substring(offset).startsWith(term);
    }

    private static char[] toNullTerminatedChars(String s)
    {
        char[] dest = new char[s.length() + 1];
        s.getChars(0, s.length(), dest, 0);
        return dest;
    }


    /**
     * Length of the word starting at {@code offset} plus the separators after it.
     */
    private static int skipWord(String d, int offset)
    {
        int nfront = 0;
        String s = d.substring(offset);

        for (int i = 0 ; i < s.length(); i++, nfront++) {
            if (TranslationUtils.isSeparator(s.charAt(i))) break;
        }
        nfront += WidgetProvider.countLeading(s, nfront);
        return nfront;
    }

    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    public String getType(Uri uri) {
        return null;
    }

    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    public boolean onCreate() {
        return false;
    }

    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String order)
    {
        // The engine starts lazily on the first query. If startup yields no bundle, dictionaries
        // stays null, so the next query tries again.
        if (dictionaries == null)
        {
            Context context = getContext();
            builder = new WidgetTextBuilder(this, RegistrationHandler.getInstance(context), context);
            // Every listener slot gets the same builder, so translation output from any slot
            // collects where builder.getSpannable() reads it.
            listeners = new sldTranslatorListener[3];
            listeners[0] = this.builder;
            listeners[1] = this.builder;
            listeners[2] = this.builder;
            if (!ClientState.isInitialized())
                ClientState.initialize(Start.getClientConfig(context));

            StartThread startThread = new StartThread(context, listeners);
            startThread.load();
            dictionaries = startThread.getBundle();
            if (dictionaries == null)
                return new MatrixCursor(ERROR_COLUMNS);
        }

        Log.d(WidgetProvider.class.toString(), "definition ");
        int dictId;
        // With no path, the dictionary comes from the saved active direction, or the default one
        // when none is saved. A non-numeric first segment throws NumberFormatException to the
        // caller.
        if (uri.getPathSegments().isEmpty())
        {
            SharedPreferences prefs = getContext().getSharedPreferences("PREFS_STATE", android.content.Context.MODE_PRIVATE);
            String direction = prefs.getString("ActiveDirection", null);
            dictId = (direction != null) ?
                    dictionaries.findByDirection(new Direction(direction)).getId()
                        : dictionaries.getDefault().getId();
        }
        else
        {
            dictId = Integer.parseInt(uri.getPathSegments().get(0));
        }
        if (dictionaries.getDictionary(dictId) == null)
            return new MatrixCursor(ERROR_COLUMNS);
        Log.d(WidgetProvider.class.toString(), "query");
        int entry = -1;
        // A missing or non-numeric second segment leaves entry at -1, and buildFact then picks a
        // random word.
        if (uri.getPathSegments().size() > 1) {
            try {
                entry = Integer.parseInt(uri.getPathSegments().get(1));
            } catch (NumberFormatException e) {
                entry = -1;
                e.printStackTrace();
            }
        }
        CardFact fact;
        if (entry != -1)
        {
            fact = buildFact(dictId,
                    Integer.parseInt(uri.getPathSegments().get(1)));
        }
        else
        {
            fact = buildFact(dictId, -1);
        }
        if (fact == null)
            return new MatrixCursor(ERROR_COLUMNS);

        CardFact.EntryItem entryKey = fact.front;
        CardFact.EntryItem entryDefinition = fact.back;

        boolean hasError = false;
        SpannableStringBuilder definition = null;
        Dictionary dictionary = null;

        // A card without inline text is resolved from its "dict" uri. The last path segment is the
        // dictionary id, the "id" query is the entry index, and "state" and the fragment are
        // optional.
        if (!entryDefinition.hasText())
        {
            boolean entryOnly = false;
            Uri refUri = entryDefinition.getUri();
            if (refUri == null || !"dict".equals(refUri.getScheme())) {
                entryOnly = true;
                hasError = true;
            }
            if (!entryOnly) {
                final int targetDictId = Integer.parseInt(refUri.getLastPathSegment());
                final int targetEntry = Integer.parseInt(refUri.getQueryParameter("id"));
                int targetEntryNew = targetEntry;
                dictionary = dictionaries.getDictionary(targetDictId);
                try
                {
                    // A missing or non-numeric state is ignored and the dictionary keeps its
                    // current state.
                    dictionary.setState(Integer.parseInt(refUri.getQueryParameter("state")));
                }
                catch (Exception e)
                {
                }

                try {
                    final String link = refUri.getFragment();
                    if (link != null) {
                        // The fragment is a URL-encoded word; if the dictionary finds it, that
                        // index wins over the "id" query.
                        targetEntryNew = dictionary.findWordIndex(URLDecoder.decode(link));
                        if (targetEntryNew == -1) {
                            targetEntryNew = targetEntry;
                        }
                    }
                } catch (Exception e) {
                }
                try {
                    // translate feeds the builder through the listeners; getSpannable() then returns the
                    // collected text.
                    dictionary.translate(targetEntryNew);
                    definition = builder.getSpannable();
                } catch (Exception e) {
                    hasError = true;
                    e.printStackTrace();
                }
            }
        }
        else
        {
            definition = new SpannableStringBuilder(entryDefinition.getText());
        }

        if (hasError)
        {
            return new MatrixCursor(ERROR_COLUMNS);
        }
        else
        {
            final MatrixCursor cursor = new MatrixCursor(PROJECTION_COLUMNS);
            String term = TextView.TextViewFormatter.format(entryKey.getText()).toString();
            int start = -1;
            if (definition != null && term != null)
            {
                String d = definition.toString();
                int len = d.length();
                boolean match;
                int offset = 0;
                // Leading separators are skipped. If the definition then starts with the headword,
                // or with its two tab-separated parts swapped, the headword and the next word with
                // its separators are cut off. The widget then shows only the definition body.
                offset = WidgetProvider.countLeading(d, offset);
                // a tab-separated term may also appear with its two parts swapped
                if (!term.contains("\t"))
                {
                    match = matchesAt(dictionary, d, term, offset);
                }
                else
                {
                    String a[] = term.split("\t");
                    StringBuilder b = new StringBuilder(64);
                    String invertedTokens = b.append(a[1]).append("\t").append(a[0]).toString();
                    match = matchesAt(dictionary, d, term, offset) || matchesAt(dictionary, d, invertedTokens , offset);
                }
                if (offset < len && match)
                {
                    offset += term.length();
                    offset += WidgetProvider.skipWord(d, offset);
                    start = offset;
                } else {
                    start = -1;
                }
            }
            final Object[] args;
            args = new Object[3];
            args[0] = TextView.TextViewFormatter.format(entryKey.getText());
            SpannableStringBuilder shortenedDef = definition;
            // delete edits definition in place; start counts characters from the beginning of the
            // text.
            if (start != -1) shortenedDef = shortenedDef.delete(0, start);
            final android.os.Parcel p = android.os.Parcel.obtain();
            // The spanned text is written to a Parcel and its marshalled bytes are hex-encoded, so
            // styles survive in a plain string column. A reader must hex-decode, unmarshall, and
            // read it back with TextUtils.CHAR_SEQUENCE_CREATOR.
            TextUtils.writeToParcel(shortenedDef, p, 0);
            byte[] serialized = p.marshall();
            p.recycle();
            args[1] = new String(Hex.encode(serialized));
            args[2] = entryDefinition.getUri().toString();
            cursor.addRow(args);
            return cursor;
        }
    }

    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
