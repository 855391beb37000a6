package com.evrivo.duden.base_0369.german_german;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.HandlerThread;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/**
 * Serves the dictionary to other apps and to article pages: a query gives the article of the
 * current word (ClientState) as one row; content://AUTHORITY/[dictId/]key opens the base's
 * resource key (four-letter type and hex index, e.g. pict0 or soun1).
 */
public class DictionaryProvider extends ContentProvider {
    public static final String AUTHORITY = "com.evrivo.duden.base_0369.german_german.dictionary";
    static final String[] COLUMNS = {"_id", "word", "article"};

    private static Bundle dictionaries;
    private static DictionaryTranslation translation;
    private ProviderHandler handler;

    @Override
    public boolean onCreate() {
        HandlerThread worker = new HandlerThread("dictionary provider");
        worker.start();
        handler = new ProviderHandler(this, worker.getLooper());
        return true;
    }

    /** The dictionary of word; the current one of the base for none (null while the base is closed). */
    static Dictionary findDictionary(WordItem word) {
        Bundle bundle = dictionaries;
        Dictionary dictionary = word == null || bundle == null ? null : bundle.getDictionary(word.getDictId());
        return dictionary != null || bundle == null ? dictionary : bundle.getCurrentDictionary();
    }

    /** Opens the base with the page builder of the provider's translation (once). */
    private synchronized boolean open() {
        if (dictionaries == null) {
            Context context = getContext();
            if (!ClientState.isInitialized()) ClientState.initialize(Start.getClientConfig(context));
            translation = new DictionaryTranslation(this, context);
            StartThread loader = new StartThread(context, Start.createListeners(context, translation, Start.isRegistered(context)));
            loader.load();
            dictionaries = loader.getBundle();
        }
        return dictionaries != null;
    }

    /** One row (_id = word index, word, article HTML) for the current word; none without one. */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        MatrixCursor cursor = new MatrixCursor(COLUMNS);
        final WordItem word = ClientState.getCurrentWord();
        if (word == null || word.getWordIndex() < 0 || !open()) return cursor;
        FutureTask<String> task = new FutureTask<String>(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return translation.translate(word.getWordIndex(), false);
            }
        });
        handler.post(task);
        try {
            cursor.addRow(new Object[] {word.getWordIndex(), word.getText(), task.get()});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cursor;
    }

    /** The resource as a file; null when the base has no such resource. */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) {
        List<String> path = uri.getPathSegments();
        if (path.isEmpty() || !open()) return null;
        String key = uri.getLastPathSegment();
        try {
            Dictionary dictionary = path.size() > 1 ? dictionaries.getDictionary(Integer.parseInt(path.get(0)))
                    : findDictionary(ClientState.getCurrentWord());
            InputStream in = new DictionaryResourceProvider(dictionary).openResource(key);
            if (in == null) return null;
            File file = new File(getContext().getCacheDir(), "resource-" + key);
            Utils.copy(in, file);
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        } catch (Exception e) {
            // unknown dictionary, malformed key, unreadable resource
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public String getType(Uri uri) {
        return uri.getPathSegments().isEmpty() ? "text/html" : new DictionaryResourceProvider(null).getMimeType();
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
