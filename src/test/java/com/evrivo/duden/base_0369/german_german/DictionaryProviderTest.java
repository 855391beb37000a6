package com.evrivo.duden.base_0369.german_german;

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

import java.io.InputStream;

/** Issue 18: DictionaryProvider serves the current word's article and the base's pictures. */
@RunWith(RobolectricTestRunner.class)
public class DictionaryProviderTest {
    private static final String ROOT = "content://" + DictionaryProvider.AUTHORITY;

    // The user opens Apfel from the word list; the provider's query then gives its article.
    @Test
    public void queryGivesTheArticleOfTheCurrentWord() throws Exception {
        Start start = AppTestSupport.startApp();
        shadowOf(start.getListView()).performItemClick(0);
        Robolectric.buildActivity(TranslateActivity.class, shadowOf(start).getNextStartedActivity()).setup();
        Cursor c = start.getContentResolver().query(Uri.parse(ROOT), null, null, null, null);
        assertTrue(c.moveToFirst());
        String article = c.getString(c.getColumnIndex("article"));
        System.out.println(c.getInt(0) + " " + c.getString(1) + " " + article.length() + " " + start.getContentResolver().getType(Uri.parse(ROOT)));
        System.out.println(article.substring(article.indexOf("<body>")));
        c.close();
        ContentResolver r = start.getContentResolver();
        for (String key : new String[] {"/pict0", "/369/pict0", "/pict5", "/369/soun1", "/12/pict0", "/pictzz", "/x"}) {
            try {
                AssetFileDescriptor fd = r.openAssetFileDescriptor(Uri.parse(ROOT + key), "r");
                if (fd == null) { System.out.println(key + " null"); continue; }
                InputStream in = fd.createInputStream();
                byte[] b = in.readAllBytes();
                System.out.println(key + " " + b.length + " " + new String(b, 1, 3) + " " + r.getType(Uri.parse(ROOT + key)));
            } catch (Exception e) { System.out.println(key + " " + e); }
        }
    }
}
