/*
 * Tests the widget's content provider by querying it through the app's content resolver with a
 * "/dictionary/entry" path and checking the cursor it returns. For a known entry, the definition
 * column holds a hex-encoded Parcel that is decoded back into a styled CharSequence, so both the
 * text and its spans can be checked. A bad or missing entry path must still give a row with a dict
 * URI. A missing base or an unknown dictionary gives a cursor whose only column is "failure".
 */
package com.evrivo.duden.base_0369.german_german.widget;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;

import com.evrivo.duden.base_0369.german_german.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The widget's card provider. */
@RunWith(RobolectricTestRunner.class)
public class WidgetProviderTest {
    private static Cursor query(String path) {
        // The path is appended as it stands, so an empty path queries the bare authority.
        return RuntimeEnvironment.getApplication().getContentResolver().query(
                Uri.parse("content://com.evrivo.duden.base_0369.german_german.widget" + path), null, null, null, null);
    }

    // A widget asks for entry 2 and decodes the hex parcel back to the styled definition.
    @Test
    public void knownEntryGivesHeadwordAndStyledDefinition() throws Exception {
        AppTestSupport.startApp();
        Cursor c = query("/369/2");
        assertTrue(c.moveToFirst());
        String hex = c.getString(c.getColumnIndex("definition"));
        // Two hex digits make one byte, so "4A" becomes 0x4A = 74; with an odd length the last
        // digit is dropped.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        Parcel p = Parcel.obtain();
        p.unmarshall(bytes, 0, bytes.length);
        // unmarshall leaves the read position at the end, so it is rewound before the text is read
        // back.
        p.setDataPosition(0);
        Spanned def = (Spanned) TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(p);
        p.recycle();
        System.out.println(c.getString(0) + " | " + c.getString(2) + " | " + def);
        for (Object span : def.getSpans(0, def.length(), Object.class))
            System.out.println("  " + def.getSpanStart(span) + "-" + def.getSpanEnd(span) + " " + span);
        assertEquals("Baum", c.getString(c.getColumnIndex("title")));
        assertEquals("dict:/369?id=2", c.getString(c.getColumnIndex("dict_uri")));
        // The headword comes in the title column and is not repeated at the start of the
        // definition.
        assertFalse(def.toString().startsWith("Baum"));
        assertTrue(def.toString().contains("m.\ngroße Pflanze mit einem Stamm aus Holz, mit Ästen und Blättern.\nIm Herbst"));
        // Checks that the styling survives the round trip through the parcel.
        assertTrue(def.getSpans(0, def.length(), StyleSpan.class).length > 0);
        c.close();
    }

    // No path, an entry past the end (30 of 30) or not a number: a random entry of the dictionary.
    @Test
    public void missingOrOutOfRangeEntryGivesARandomOne() throws Exception {
        AppTestSupport.startApp();
        for (String path : new String[] {"", "/369/30", "/369/-4", "/369/x"}) {
            Cursor c = query(path);
            // The path is used as the failure message, so a failed assertion names the case that
            // gave no row.
            assertTrue(path, c.moveToFirst());
            System.out.println("[" + path + "] -> " + c.getString(0) + " " + c.getString(2));
            assertTrue(c.getString(2).startsWith("dict:/369?id="));
            c.close();
        }
    }

    // Without a base, and for an unknown dictionary id, the answer is the failure cursor.
    @Test
    public void noBaseOrUnknownDictionaryGivesFailureCursor() throws Exception {
        // This runs before installBase, so no base is present yet.
        assertArrayEquals(new String[] {"failure"}, query("/369/1").getColumnNames());
        AppTestSupport.installBase();
        Cursor bad = query("/7/1");
        System.out.println("[/7/1] -> columns " + String.join(",", bad.getColumnNames()) + ", rows " + bad.getCount());
        assertArrayEquals(new String[] {"failure"}, bad.getColumnNames());
        bad.close();
        // After installBase, the same query that gave the failure cursor now returns a row.
        assertTrue(query("/369/1").moveToFirst());
    }
}
