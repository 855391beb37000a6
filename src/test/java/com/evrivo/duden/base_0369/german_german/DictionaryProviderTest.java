/*
 * Runs the app under Robolectric and reads its content provider through a ContentResolver in two
 * ways: as a query for the word that an article screen is showing, and as asset files opened by
 * picture key. Each test calls AppTestSupport.startApp first, so the provider has a loaded base to
 * answer from. The query test must also open an article before it queries, because the row
 * reflects the current word.
 */
package com.evrivo.duden.base_0369.german_german;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** DictionaryProvider serves the current word's article and the base's pictures. */
@RunWith(RobolectricTestRunner.class)
public class DictionaryProviderTest {
    /**
     * The base URI of the provider. The tests append picture keys such as "/369/pict0" to it.
     */
    private static final String ROOT = "content://" + DictionaryProvider.AUTHORITY;

    /**
     * Opens a key read-only and returns all of its bytes. When the resolver hands back no
     * descriptor it returns null, which is how the unknown-key test detects a missing picture.
     */
    private static byte[] read(ContentResolver resolver, String path) throws Exception {
        AssetFileDescriptor fd = resolver.openAssetFileDescriptor(Uri.parse(ROOT + path), "r");
        return fd == null ? null : fd.createInputStream().readAllBytes();
    }

    // The user opens Apfel from the word list; the provider's query then gives its article.
    @Test
    public void queryGivesTheArticleOfTheCurrentWord() throws Exception {
        Start start = AppTestSupport.startApp();
        // Clicks the first list row. The next line then starts the activity that this click asked
        // for, so the article screen exists before the query runs.
        shadowOf(start.getListView()).performItemClick(0);
        Robolectric.buildActivity(TranslateActivity.class, shadowOf(start).getNextStartedActivity()).setup();
        // Queries the bare root URI with no path. Column 1 of the row holds the word and the
        // "article" column holds its HTML.
        Cursor c = start.getContentResolver().query(Uri.parse(ROOT), null, null, null, null);
        assertTrue(c.moveToFirst());
        String article = c.getString(c.getColumnIndex("article"));
        System.out.println("row: " + c.getInt(0) + " | " + c.getString(1) + " | " + article.length() + " chars of "
                + start.getContentResolver().getType(Uri.parse(ROOT)) + ", picture link "
                + article.substring(article.indexOf("<a href='image:"), article.indexOf("</a>", article.indexOf("<a href='image:"))));
        assertEquals("Apfel", c.getString(1));
        assertTrue(article.contains(">runde</a> <a") && article.contains("image://369/pict0"));
        c.close();
    }

    // A picture key (with or without the dictionary id) opens the picture's bytes from the base.
    @Test
    public void resourceKeyOpensThePictureOfTheBase() throws Exception {
        Start start = AppTestSupport.startApp();
        ContentResolver resolver = start.getContentResolver();
        byte[] picture = read(resolver, "/369/pict0");
        System.out.println("pict0: " + picture.length + " bytes, " + new String(picture, 1, 3, "US-ASCII") + ", type "
                + resolver.getType(Uri.parse(ROOT + "/369/pict0")));
        // Bytes 1 to 3 of a PNG file read "PNG", so this checks that the stream is the image and
        // not text.
        assertEquals("PNG", new String(picture, 1, 3, "US-ASCII"));
        // Without the dictionary id in the key, the same picture must come back byte for byte.
        assertArrayEquals(picture, read(resolver, "/pict0"));
    }

    // Keys the base does not have (missing index, unknown dictionary, bad hex, too short) give null.
    @Test
    public void unknownResourceKeyGivesNull() throws Exception {
        Start start = AppTestSupport.startApp();
        // In order, the paths are an index the base lacks, a dictionary id that is not the base's,
        // an index that is not hex, and a key that is too short.
        for (String path : new String[] {"/369/pict5", "/12/pict0", "/pictzz", "/x"}) {
            byte[] bytes = read(start.getContentResolver(), path);
            System.out.println(path + " -> " + bytes);
            assertNull(bytes);
        }
    }
}
