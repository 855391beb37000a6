/*
 * Tests walk from screen to screen by building each activity with Robolectric from the intent the
 * previous screen started. next takes that intent, open builds and sets up the activity, and page
 * waits for a WebView's last loadDataWithBaseURL and reduces it to plain text. search types into
 * fuzzy search, presses the similar or full-text button, waits for the search thread and lists the
 * hits. menu opens the main-menu dialog and clicks an entry by position. The tests cover fuzzy
 * search, the menu entries, clipboard lookup and the keyboard offer dialog with its stored
 * dismissal.
 */
package com.evrivo.duden.base_0369.german_german;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.content.pm.*;
import android.net.Uri;
import android.view.*;
import android.webkit.WebView;

import com.evrivo.ui.ClipboardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * Each call consumes one started intent; it returns null when none is left.
     */
    private static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    private static <T extends Activity> T open(Class<T> c, Intent i) {
        return Robolectric.buildActivity(c, i).setup().get();
    }

    /**
     * (?s) lets . cross line breaks, and \1 makes a script or style element end at its own closing
     * tag, so those elements are dropped with their content. Any other tag becomes a space, and
     * whitespace runs collapse to one space; for example, "<p>Haus</p>\n<b>x</b>" gives " Haus x
     * ".
     */
    private static String page(WebView web) throws Exception {
        AppTestSupport.waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        return shadowOf(web).getLastLoadDataWithBaseURL().data.replaceAll("(?s)<(script|style).*?</\\1>|<[^>]*>", " ").replaceAll("\\s+", " ");
    }

    /**
     * searchThread is read only after the click because the click creates it. The wait ends when
     * that thread has died and an adapter is set, and the hit texts are joined with spaces and
     * trimmed, so no hits gives "".
     */
    private static String search(FuzzySearch f, String text, int button) throws Exception {
        f.searchInput.setText(text);
        f.findViewById(button).performClick();
        Thread t = f.searchThread;
        AppTestSupport.waitFor(() -> !t.isAlive() && f.getListAdapter() != null);
        String s = "";
        for (int i = 0; i < f.adapter.getCount(); i++) s += ((WordItem) f.adapter.getItem(i)).getText() + " ";
        System.out.println(text + (button == R.id.fuzzy_similar ? " similar: " : " full text: ") + s);
        return s.trim();
    }

    /**
     * RoboMenuItem(1) is the menu id that opens the entry dialog; item is the position clicked in
     * that dialog, and the returned intent is what the entry started.
     */
    private static Intent menu(Start start, int item) {
        start.onOptionsItemSelected(new RoboMenuItem(1));
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(item);
        return next(start);
    }

    @Test
    public void fuzzySearchFromMainScreenOpensTheArticleOfTheHit() throws Exception {
        Start start = AppTestSupport.startApp();
        start.sendWord("Dachboden");
        // Enter in the input starts an activity carrying the typed word as the "text" extra.
        start.findViewById(R.id.TextEdit).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals("Dachboden", next(start).getStringExtra("text"));
        // Menu id 2 starts fuzzy search.
        start.onOptionsItemSelected(new RoboMenuItem(2));
        FuzzySearch f = open(FuzzySearch.class, next(start));
        // Similar search turns the misspelling "Gartn" into "Garten" but finds no text match;
        // full-text search finds "Dachboden" only inside the article of "Haus".
        assertEquals("Garten", search(f, "Gartn", R.id.fuzzy_similar));
        assertEquals("", search(f, "Gartn", R.id.fuzzy_fulltext));
        assertEquals("", search(f, "Dachboden", R.id.fuzzy_similar));
        assertEquals("Haus", search(f, "Dachboden", R.id.fuzzy_fulltext));
        f.getListView().performItemClick(null, 0, 0);
        String article = page(open(TranslateActivity.class, next(f)).webView);
        System.out.println("Article: " + article.substring(0, 90));
        assertTrue(article.contains("Haus [haʊ̯s]") && article.contains("geräumigen Dachboden"));
    }

    @Test
    public void blankQueryStartsNothingAndCancelInterrupts() throws Exception {
        Start start = AppTestSupport.startApp();
        start.onOptionsItemSelected(new RoboMenuItem(2));
        // The "text" extra holds only a space and a tab, a blank query.
        FuzzySearch f = open(FuzzySearch.class, next(start).putExtra("text", " \t"));
        f.findViewById(R.id.fuzzy_fulltext).performClick();
        assertNull(f.searchThread);
        // This thread sleeps 10 seconds unless interrupted; placed in searchThread, it shows that
        // cancelling the progress dialog interrupts whatever thread that field holds.
        Thread t = f.searchThread = new Thread(() -> {
            try {
                Thread.sleep(10000);
            } catch (InterruptedException e) {
                System.out.println("Cancel interrupted the search thread");
            }
        });
        t.start();
        f.progressHandler.progressDialog.cancel();
        AppTestSupport.waitFor(() -> !t.isAlive());
        assertFalse(t.isAlive());
    }

    @Test
    public void mainMenuItemsOpenTheirScreens() throws Exception {
        Start start = AppTestSupport.startApp();
        start.onOptionsItemSelected(new RoboMenuItem(1));
        // Adapter items are MenuEntry objects, six of them; positions 0, 2, 4 and 5 are used
        // below.
        var items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getAdapter();
        String s = "Menu:";
        for (int i = 0; i < items.getCount(); i++) s += " [" + ((MenuEntry) items.getItem(i)).text + "]";
        System.out.println(s);
        assertEquals(6, items.getCount());
        AboutActivity about = open(AboutActivity.class, menu(start, 0));
        System.out.println("About: " + page(about.webView));
        // The link contains a space; the started intent has the space removed, so "a b" becomes
        // "ab".
        shadowOf(about.webView).getWebViewClient().shouldOverrideUrlLoading(about.webView, "http://www.evrivo.example/a b");
        assertEquals("http://www.evrivo.example/ab", next(about).getDataString());
        Intent info = menu(start, 2);
        // Info pages are opened as TranslateActivity with a "type" extra, 102 for the first one.
        assertEquals(102, info.getIntExtra("type", 0));
        String article = page(open(TranslateActivity.class, info).webView);
        System.out.println("Info 1: " + article.substring(0, 90));
        assertTrue(article.contains("Tippen Sie die ersten Buchstaben"));
        Intent mail = menu(start, 4);
        System.out.println("Feedback: " + mail.getAction() + " " + mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Rückmeldung zu Evrivo Beispielwörterbuch Deutsch", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        Intent market = menu(start, 5);
        System.out.println("More: " + market.getDataString());
        assertTrue(market.getDataString().startsWith("market://details?id=com.evrivo.noreg."));
    }

    @Test
    public void clipboardWordsOpenInTheirListOrNotFound() throws Exception {
        Start start = AppTestSupport.startApp();
        var clip = start.getSystemService(android.content.ClipboardManager.class);
        clip.setPrimaryClip(ClipData.newPlainText("", "Der Hund läuft schnell über die Straße – ins Haus!"));
        // Menu id 5 looks up the clipboard words; a progress dialog shows while the work runs in
        // the background, so the test waits for the started activity.
        start.onOptionsItemSelected(new RoboMenuItem(5));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        AppTestSupport.waitFor(() -> shadowOf(start).peekNextStartedActivity() != null);
        ClipboardActivity list = open(ClipboardActivity.class, next(start));
        System.out.println("Clipboard found: " + list.getIntent().getStringArrayListExtra("list"));
        // Only words found in the base remain, in text order; articles, verbs, prepositions,
        // punctuation and the dash are dropped.
        assertEquals("[Hund, schnell, Straße, Haus]", list.getIntent().getStringArrayListExtra("list").toString());
        // Position 2 is "Straße", whose article then opens.
        list.getListView().performItemClick(null, 2, 2);
        assertTrue(page(open(TranslateActivity.class, next(list)).webView).contains("Straße"));
        // When no word is known, a toast is shown and no activity is started.
        clip.setPrimaryClip(ClipData.newPlainText("", "Quark, Xylophon?"));
        start.onOptionsItemSelected(new RoboMenuItem(5));
        AppTestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        System.out.println("Clipboard none: " + ShadowToast.getTextOfLatestToast());
        assertEquals(start.getString(R.string.screens_not_found), ShadowToast.getTextOfLatestToast());
        assertNull(next(start));
    }

    /**
     * Opens the dialog from the given intent, sets the checkbox and presses OK; the caller reads
     * what that started.
     */
    private static IncomingMessageDialog offer(Intent i, boolean checked) {
        IncomingMessageDialog d = open(IncomingMessageDialog.class, i);
        d.checkBox.setChecked(checked);
        d.findViewById(R.id.incoming_ok).performClick();
        return d;
    }

    @Test
    public void keyboardOfferOpensOnceUntilDismissed() throws Exception {
        Start start = AppTestSupport.startApp();
        // shown is static and outlives a single dialog, so it is reset before the touch that
        // should open the offer.
        IncomingMessageDialog.shown = false;
        View input = start.findViewById(R.id.TextEdit);
        MotionEvent touch = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0);
        input.dispatchTouchEvent(touch);
        input.dispatchTouchEvent(MotionEvent.obtain(0, 9, MotionEvent.ACTION_UP, 1, 1, 0));
        Intent i = next(start);
        assertEquals(IncomingMessageDialog.class.getName(), i.getComponent().getClassName());
        // The touch opens the offer only once.
        assertNull(next(start));
        // Checked with no store app resolving the store intent: OK opens a web page under the
        // vendor's host and finishes.
        IncomingMessageDialog d = offer(i, true);
        String url = next(d).getDataString();
        System.out.println("Checked, no market: " + url);
        assertTrue(d.isFinishing() && url.startsWith("http://go.vendor.example/"));
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        // A ResolveInfo for the app's store intent makes the store resolvable, so OK now opens the
        // store's web page instead.
        shadowOf(start.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + start.getPackageName())), store);
        d = offer(i, true);
        System.out.println("Checked, market: " + (url = next(d).getDataString()));
        assertTrue(d.isFinishing() && url.startsWith("http://market.android.com/"));
        // Unchecked, OK switches to the second panel and starts nothing.
        d = offer(i, false);
        assertEquals(View.VISIBLE, d.secondPanel.getVisibility());
        assertEquals(View.GONE, d.firstPanel.getVisibility());
        assertNull(next(d));
        // Close finishes without storing the dismissed flag.
        d.findViewById(R.id.incoming_close).performClick();
        SharedPreferences prefs = start.getSharedPreferences("incoming_message", 0);
        assertTrue(d.isFinishing() && !prefs.getBoolean("dismissed", false));
        d = offer(i, false);
        // Dismiss finishes and stores dismissed = true in the "incoming_message" preferences.
        d.findViewById(R.id.incoming_dismiss).performClick();
        assertTrue(d.isFinishing() && prefs.getBoolean("dismissed", false));
        IncomingMessageDialog.shown = false;
        // Even with shown reset, the stored flag keeps the offer from opening again.
        input.dispatchTouchEvent(touch);
        assertNull(next(start));
    }
}
