/*
 * Tests the flash-card side of the app. LookupCard is started for result to pick words and returns
 * a content URI. The flash provider turns such a URI, made of a dictionary id and word ids, into
 * rows. The article menu hands the current word to an installed card app. Each test calls
 * AppTestSupport.startApp first so the base is loaded. In the provider rows read here, column 1
 * holds the word and column 4 holds the card text with its line breaks.
 */
package com.evrivo.duden.base_0369.german_german;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.*;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FlashCardTest {
    @Test // LookupCard for a flash-card app: "Hau", none then two checked, the card served by the provider.
    public void lookupCardMakesACardTheProviderServes() throws Exception {
        AppTestSupport.startApp();
        ActivityController<LookupCard> c = Robolectric.buildActivity(LookupCard.class);
        // Giving the activity a calling component makes it act as started for result, so finishing
        // it delivers a result intent that the test can read.
        shadowOf(c.get()).setCallingActivity(new ComponentName("x.flash", "x.flash.Main"));
        LookupCard card = c.setup().get();
        ((EditText) card.findViewById(R.id.lookup_input)).setText("Hau");
        // The list follows the typed text only after a delay, so the main looper is advanced past
        // that delay before the selection is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        ListView list = card.getListView();
        int at = list.getSelectedItemPosition();
        String matches = "";
        // Walks from the selected row for as long as rows start with the prefix. For "Hau" that
        // gives four words, each followed by a space.
        for (int i = at; i < list.getCount() && ((WordItem) list.getItemAtPosition(i)).getText().startsWith("Hau"); i++)
            matches += ((WordItem) list.getItemAtPosition(i)).getText() + " ";
        System.out.println("Hau: " + matches);
        assertEquals("Haus Hausaufgabe Hausmeister Haustür ", matches);
        card.findViewById(R.id.lookup_flash).performClick();
        // Pressing the button with nothing checked must only show this toast and leave the
        // activity open.
        assertEquals("Bitte wählen Sie mindestens ein Wort.", ShadowToast.getTextOfLatestToast());
        list.setItemChecked(at, true);
        // Checks the first and third matches, Haus and Hausmeister, so the card should hold
        // exactly those two words and skip the one between them.
        list.setItemChecked(at + 2, true);
        card.findViewById(R.id.lookup_flash).performClick();
        Uri uri = shadowOf(card).getResultIntent().getData();
        System.out.println("Card: " + uri);
        assertEquals(Activity.RESULT_OK, shadowOf(card).getResultCode());
        assertTrue(card.isFinishing());
        // Queries the result URI the way a card app would. The row count must equal the number of
        // checked rows.
        Cursor rows = RuntimeEnvironment.getApplication().getContentResolver().query(uri, null, null, null, null);
        assertEquals(2, rows.getCount());
        String all = "";
        while (rows.moveToNext()) all += rows.getString(1) + ": " + rows.getString(4).replace('\n', '|') + "\n";
        rows.close();
        System.out.print(all);
        assertTrue(all.contains("Hausmeister: Hausmeister der; Subst., m.|Person, die sich um ein Gebäude kümmert"));
    }

    @Test // Word ids past the base are left out; an unknown dictionary, or the demo's end, gives no rows.
    public void providerServesOnlyWordsOfTheBase() throws Exception {
        AppTestSupport.startApp();
        String base = "content://com.evrivo.duden.base_0369.german_german.flash/";
        ContentResolver r = RuntimeEnvironment.getApplication().getContentResolver();
        // The path is the dictionary id followed by comma-separated word ids. Id 99 lies past the
        // base and is dropped, leaving only word 3. The second query uses a dictionary id the base
        // does not have, so it returns no rows.
        try (Cursor rows = r.query(Uri.parse(base + "369/99,3"), null, null, null, null);
                Cursor none = r.query(Uri.parse(base + "1/3"), null, null, null, null)) {
            assertTrue(rows.moveToFirst());
            assertEquals("Brot", rows.getString(1));
            assertEquals(1, rows.getCount());
            assertEquals(0, none.getCount());
        }
        // Setting the first start far in the past ends the demo, after which the same word id
        // gives an empty cursor.
        Start.getSettings(RuntimeEnvironment.getApplication()).edit().putLong("firstStart", 1L).commit();
        try (Cursor expired = r.query(Uri.parse(base + "369/3"), null, null, null, null)) {
            assertEquals(0, expired.getCount());
        }
    }

    @Test // Article menu 4: no app gives the purchase dialog; one installed is chosen and sent the card.
    public void articleSendsTheWordToAFlashCardApp() throws Exception {
        Start start = AppTestSupport.startApp();
        // findWord gives the word's list position, which is then used as both the position and the
        // id of the click.
        int pos = start.getDictionary().engine.findWord("Hund");
        start.getListView().performItemClick(null, pos, pos);
        TranslateActivity article = Robolectric.buildActivity(TranslateActivity.class,
                shadowOf(start).getNextStartedActivity()).setup().get();
        // The article HTML loads asynchronously. Once it has arrived, the page-finished callback
        // is fired by hand, the way a real WebView would fire it after loading.
        AppTestSupport.waitFor(() -> shadowOf(article.webView).getLastLoadDataWithBaseURL() != null);
        shadowOf(article.webView).getWebViewClient().onPageFinished(article.webView, "fake:/translation");
        // Menu item 4 sends the word to a card app. With no matching app installed, it opens a
        // dialog whose positive button starts the shop link asserted below.
        article.onOptionsItemSelected(new RoboMenuItem(4));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        System.out.println("No app: " + shadowOf(dialog).getMessage());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://go.shop.example/fcgid/go.fcg?prod=4722", shadowOf(article).getNextStartedActivity().getDataString());
        ComponentName app = new ComponentName("x.flash", "x.flash.Main");
        // Registers a fake activity that answers the card app's run action, so the package manager
        // can resolve it.
        shadowOf(article.getPackageManager()).addActivityIfNotPresent(app);
        shadowOf(article.getPackageManager()).addIntentFilterForActivity(app, new IntentFilter("com.paragon.all_flash.action.RUN"));
        article.onOptionsItemSelected(new RoboMenuItem(4));
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        // With one app installed, the chooser lists exactly that app.
        assertEquals(1, dialog.getListView().getCount());
        View row = dialog.getListView().getAdapter().getView(0, null, dialog.getListView());
        System.out.println("Chooser: " + ((TextView) row.findViewById(android.R.id.text1)).getText());
        shadowOf(dialog).clickOnItem(0);
        Intent sent = shadowOf(article).getNextStartedActivity();
        System.out.println("Sent: " + sent.getAction() + " " + sent.getData() + " to " + sent.getComponent());
        assertEquals(app, sent.getComponent());
        // The sent intent's data is a flash provider URI, and querying it must give the article's
        // word.
        Cursor rows = article.getContentResolver().query(sent.getData(), null, null, null, null);
        assertTrue(rows.moveToFirst());
        assertEquals("Hund", rows.getString(1));
        rows.close();
    }
}
