/*
 * Robolectric tests that drive the app from its launcher Start screen into TranslateActivity
 * article pages, and from there into links, the History and Favorites screens and back to the main
 * search. Each test calls AppTestSupport.startApp first, which copies the sample base and waits
 * for the word list. The helpers open an article by clicking its row in the main list. They then
 * run an action and wait for the WebView to load new data, or hand a URL straight to the
 * WebViewClient. The fields start and started are set again by every test and are read by the
 * helpers and the result test.
 */
package com.evrivo.duden.base_0369.german_german;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.getField;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ArticleTest {
    private Start start;
    /**
     * Intent that opened the most recent article; the typed-letter test passes it back to start
     * with the article's result code.
     */
    private Intent started;

    /**
     * findWord returns the first row sorting at or after word, and clicking that row makes Start
     * launch the article. The launch intent is caught and used to build TranslateActivity, with
     * Start set as calling activity before setup.
     */
    private TranslateActivity open(String word) throws Exception {
        int pos = start.getDictionary().engine.findWord(word);
        start.getListView().performItemClick(null, pos, pos);
        ActivityController<TranslateActivity> c = Robolectric.buildActivity(TranslateActivity.class,
                started = shadowOf(start).getNextStartedActivity());
        shadowOf(c.get()).setCallingActivity(new ComponentName(start, Start.class));
        TranslateActivity a = c.setup().get();
        // Waits for the first page, so a later page call has a previous load to compare against.
        page(a, null);
        return a;
    }

    /**
     * With no action, old is null and any load ends the wait. Otherwise the previous LoadData
     * object is kept, and the wait ends when a new object replaces it (compared by identity).
     * onPageFinished is then called by hand, as no real page load runs under Robolectric.
     */
    private static String page(TranslateActivity a, Runnable action) throws Exception {
        Object old = action == null ? null : shadowOf(a.webView).getLastLoadDataWithBaseURL();
        if (action != null) action.run();
        AppTestSupport.waitFor(() -> shadowOf(a.webView).getLastLoadDataWithBaseURL() != old);
        shadowOf(a.webView).getWebViewClient().onPageFinished(a.webView, "fake:/translation");
        return shadowOf(a.webView).getLastLoadDataWithBaseURL().data;
    }

    private static boolean go(TranslateActivity a, String url) {
        return shadowOf(a.webView).getWebViewClient().shouldOverrideUrlLoading(a.webView, url);
    }

    /**
     * The greedy (?s).* matches the last "Formen von X:" in the page; a page without it comes back
     * whole.
     */
    private static String head(String html) {
        return html.replaceAll("(?s).*Formen von ([^:]*):.*", "$1");
    }

    /**
     * Enabled states of menu items 1 (Back) and 2, e.g. "true/false" right after following one
     * link.
     */
    private static String nav(TranslateActivity a) {
        Menu m = new RoboMenu(a);
        a.onCreateOptionsMenu(m);
        a.onPrepareOptionsMenu(m);
        return m.findItem(1).isEnabled() + "/" + m.findItem(2).isEnabled();
    }

    /**
     * Each row is followed by a space, so two rows give "Apfel Auto ".
     */
    private static String rows(ListView list) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) s.append(list.getAdapter().getItem(i)).append(' ');
        return s.toString();
    }

    @Test // Two entries' pages, a dict: link, Back to the first, history trimmed, ends disabled
    public void articlePagesLinkBackAndTrimmedHistory() throws Exception {
        start = AppTestSupport.startApp();
        TranslateActivity a = open("Haus");
        String haus = page(a, null);
        // The lazy .*? picks the first dict: link in the page.
        String link = haus.replaceAll("(?s).*?href='(dict:[^']*)'.*", "$1");
        String second = page(a, () -> go(a, link));
        System.out.println(haus.substring(haus.indexOf("<body>")) + link + "\n" + second.substring(second.indexOf("<body>")));
        assertTrue(haus.contains("<div class='line title'>Beispielwörterbuch Deutsch – Deutsch</div>"));
        assertTrue(haus.contains(".S0 { color:") && haus.contains(".S1 { color:"));
        assertTrue(haus.contains("<span class='S5'><br>\n1.</span>") && haus.contains(">Gebäude</a>") && haus.contains(">Häuser</a>"));
        assertEquals("Hausaufgabe", head(second));
        assertEquals("true/false", nav(a));
        // Back from Hausaufgabe returns to Haus, the first page, so item 1 is disabled and item 2
        // enabled.
        assertEquals("Haus", head(page(a, () -> shadowOf(a).clickMenuItem(1))));
        assertEquals("false/true", nav(a));
        // A new link from Haus replaces the Hausaufgabe entry after it, so one Back lands on Haus
        // again with the same "false/true" states.
        assertEquals("Haustür", head(page(a, () -> go(a, "dict:/369#Haust%C3%BCr"))));
        assertEquals("Haus", head(page(a, () -> shadowOf(a).clickMenuItem(1))));
        assertEquals("false/true", nav(a));
    }

    @Test // Links info:, image:, table:, mailto:, http:, registration, and a dict: link to no entry
    public void pageLinksOpenTheirScreens() throws Exception {
        start = AppTestSupport.startApp();
        TranslateActivity a = open("Apfel");
        // Greedy here, so the last image: link of the page is taken.
        String image = page(a, null).replaceAll("(?s).*href='(image:[^']*)'.*", "$1");
        assertTrue(page(a, () -> go(a, "info:/369#1")).contains("Die Volltextsuche findet auch"));
        // Each of these links is expected to be handled by the client, so go returns true.
        for (String url : new String[] {image, "table:/t0", "mailto:info@example.com", "http://example.com/a%20b"})
            assertTrue(go(a, url));
        // The test reads the started intents web first, the reverse of the loop's order.
        Intent web = shadowOf(a).getNextStartedActivity(), mail = shadowOf(a).getNextStartedActivity();
        Intent table = shadowOf(a).getNextStartedActivity(), img = shadowOf(a).getNextStartedActivity();
        assertEquals("img", img.getStringExtra("tag"));
        assertEquals("t0", table.getStringExtra("url"));
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The test expects the http URL to be handed on without its encoded space.
        assertEquals("http://example.com/ab", web.getDataString());
        WebImage w = Robolectric.buildActivity(WebImage.class, img).setup().get();
        WebView picture = (WebView) ((ViewGroup) w.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(shadowOf(picture).getLastLoadDataWithBaseURL().data.contains("src='data:image/"));
        // The registration link opens a dialog rather than an activity.
        go(a, "http://Registration/serial");
        assertEquals("Registrierung", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        // A dict: link to a headword the base lacks ends in a started activity carrying the word
        // under "text".
        go(a, "dict:/369#Xylophon");
        // The condition is already true, so this only idles the main looper once, running what
        // background work has posted.
        AppTestSupport.waitFor(() -> true);
        assertEquals("Xylophon", shadowOf(a).getNextStartedActivity().getStringExtra("text"));
    }

    @Test // A letter typed in an article from the main screen continues the search there
    public void typedLetterReturnsToTheMainScreenSearch() throws Exception {
        start = AppTestSupport.startApp();
        TranslateActivity a = open("Haus");
        // The key listener is read from View's private listener fields by reflection.
        View.OnKeyListener keys = getField(getField(a.webView, "mListenerInfo"), "mOnKeyListener");
        keys.onKey(a.webView, KeyEvent.KEYCODE_S, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_S));
        assertTrue(a.isFinishing());
        assertEquals(1, shadowOf(a).getResultCode());
        // Passing result code 1 back to Start with the article's own intent makes Start continue
        // the search with the typed letter, lower-case.
        shadowOf(start).receiveResult(started, 1, null);
        AppTestSupport.waitFor(() -> true);
        System.out.println("Input: [" + ClientState.getInput() + "]");
        assertEquals("s", ClientState.getInput());
    }

    @Test // Three words opened, History from the main menu newest first, a tap reopens
    public void historyListsOpenedWordsNewestFirst() throws Exception {
        start = AppTestSupport.startApp();
        // Each article is finished at once, so only the history entries remain.
        for (String w : new String[] {"Baum", "Katze", "Zug"}) open(w).finish();
        shadowOf(start).clickMenuItem(3);
        HistoryActivity h = Robolectric.buildActivity(HistoryActivity.class, shadowOf(start).getNextStartedActivity()).setup().get();
        ListView list = h.getListView();
        StringBuilder shown = new StringBuilder();
        // Reads the history_word text of the first three rows.
        for (int i = 0; i < 3; i++) shown.append(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.history_word)).getText()).append(' ');
        System.out.println("History: " + shown);
        assertEquals("Zug Katze Baum ", shown.toString());
        list.performItemClick(null, 2, 2);
        TranslateActivity a = Robolectric.buildActivity(TranslateActivity.class, shadowOf(h).getNextStartedActivity()).setup().get();
        assertEquals("Baum", head(page(a, null)));
        // After Baum is reopened from History, it moves to the top of the list.
        assertEquals("Baum", ((WordItem) list.getAdapter().getItem(0)).getText());
        // Words without forms are equal whatever their text and index, so they hash alike
        WordItem haus = start.getDictionary().getWordAt(10), hund = start.getDictionary().getWordAt(14);
        SyncWordItem kept = new SyncWordItem(haus), other = new SyncWordItem(hund);
        assertTrue(haus.equals(hund) && kept.equals(other));
        assertEquals(haus.hashCode(), hund.hashCode());
        assertEquals(kept.hashCode(), other.hashCode());
    }

    @Test // Two favourites added, one removed, kept over a recreate; message 6 reloads the table
    public void favoritesToggledStoredAndReloaded() throws Exception {
        start = AppTestSupport.startApp();
        // Katze is toggled twice and so ends up removed, leaving only Auto.
        for (String w : new String[] {"Katze", "Auto", "Katze"}) shadowOf(open(w)).clickMenuItem(3);
        shadowOf(start).clickMenuItem(4);
        ActivityController<FavoritesActivity> c = Robolectric.buildActivity(FavoritesActivity.class, shadowOf(start).getNextStartedActivity()).setup();
        String before = rows(c.get().getListView());
        // Recreating the screen must show the same rows, so the favourites come from storage
        // rather than from the activity instance.
        String after = rows(c.recreate().get().getListView());
        ContentValues synced = new ContentValues();
        synced.put("Word", "Apfel");
        // The row goes straight into the favorites table, bypassing the screen; message 6 to
        // StartHandler and a pause/resume make it show.
        new FavoritesDbHelper(start).getWritableDatabase().insert("favorites", null, synced);
        new StartHandler(start).sendEmptyMessage(6);
        AppTestSupport.waitFor(() -> true);
        String reloaded = rows(c.pause().resume().get().getListView());
        System.out.println("Favorites: " + before + "| recreated: " + after + "| after message 6: " + reloaded);
        assertEquals("Auto ", before);
        assertEquals(before, after);
        assertEquals("Apfel Auto ", reloaded);
    }
}
