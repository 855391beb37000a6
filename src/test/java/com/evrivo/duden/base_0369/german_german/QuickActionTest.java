/*
 * Robolectric tests for the main screen's search-button popup and what each of its entries does.
 * When no handler is installed, an entry shows a confirm dialog that opens a store page; otherwise
 * it starts a speech recognizer or an image app for a result, or it toggles a handwriting panel.
 * The helpers share one flow: pick opens the popup and clicks a row by title, okAndOpened confirms
 * the latest alert and reads the started activity, and shown waits for the queued search and
 * checks the selected row. Activities installed in the shadow package manager decide which branch
 * each entry takes.
 */
package com.evrivo.duden.base_0369.german_german;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static android.speech.RecognizerIntent.*;

import android.app.AlertDialog;
import android.content.*;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class QuickActionTest {
    /**
     * Each popup row is a ViewGroup whose second child is the title TextView. Titles are joined
     * with ", " in popup order, so the result also checks the order, and the matching row is
     * clicked during the walk. If no title matches, nothing is clicked but the joined list is
     * still returned.
     */
    private static String pick(Start start, String title) {
        start.findViewById(R.id.ButtonSearch).performClick();
        ViewGroup rows = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        String titles = "";
        for (int i = 0; i < rows.getChildCount(); i++) {
            String text = ((TextView) ((ViewGroup) rows.getChildAt(i)).getChildAt(1)).getText().toString();
            titles += (i == 0 ? "" : ", ") + text;
            if (text.equals(title)) rows.getChildAt(i).performClick();
        }
        return titles;
    }

    private static ShadowPackageManager pm() {
        return shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
    }

    /**
     * Registers an activity named pkg + ".Main" and gives it the filter, so intent queries for
     * that action resolve to it; the returned ActivityInfo lets callers attach metaData.
     */
    private static ActivityInfo install(IntentFilter filter, String pkg) {
        ComponentName name = new ComponentName(pkg, pkg + ".Main");
        ActivityInfo info = pm().addActivityIfNotPresent(name);
        pm().addIntentFilterForActivity(name, filter);
        return info;
    }

    /**
     * The looper is idled after the click so that work posted by the dialog runs before the
     * started activity is read; the result is that activity's data URI as a string.
     */
    private static String okAndOpened(Start start) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(start).getNextStartedActivity().getDataString();
    }

    /**
     * Idling first lets the posted search finish; the item at the list's selected position must
     * then carry the same text as ClientState's input, which is returned.
     */
    private static String shown(Start start) {
        shadowOf(Looper.getMainLooper()).idle();
        WordItem top = (WordItem) start.getListAdapter().getItem(start.getListView().getSelectedItemPosition());
        assertEquals(ClientState.getInput(), top.getText());
        return ClientState.getInput();
    }

    private static ArrayList<String> list(String... items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    /**
     * Answers the language-details broadcast by putting "de-DE" into the result extras;
     * getResultExtras(true) creates the bundle when the broadcast carried none.
     */
    public static class Languages extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            getResultExtras(true).putStringArrayList(EXTRA_SUPPORTED_LANGUAGES, list("de-DE"));
        }
    }

    @Test // The popup; voice without a recognizer: the install dialog.
    public void searchButtonOffersTheTypesAndVoiceInstall() throws Exception {
        Start start = AppTestSupport.startApp();
        assertTrue(start.findViewById(R.id.ButtonSearch).isShown());
        String titles = pick(start, "Sprachsuche");
        System.out.println("Popup: " + titles);
        assertEquals("Sprachsuche, Bildsuche, Handschrift", titles);
        assertEquals("http://market.android.com/search?q=com.google.android.voicesearch.x", okAndOpened(start));
    }

    @Test // A recognizer knowing German: one phrase is searched, several go to dialog 2.
    public void voiceResultIsSearched() throws Exception {
        install(new IntentFilter(ACTION_RECOGNIZE_SPEECH), "x.voice");
        ActivityInfo web = install(new IntentFilter(ACTION_WEB_SEARCH), "x.web");
        // The web-search activity's metaData names the Languages receiver under DETAILS_META_DATA,
        // which is where RecognizerIntent's language-details request is looked up.
        web.metaData = new Bundle();
        web.metaData.putString(DETAILS_META_DATA, Languages.class.getName());
        RuntimeEnvironment.getApplication().registerReceiver(new Languages(), new IntentFilter(ACTION_GET_LANGUAGE_DETAILS));
        Start start = AppTestSupport.startApp();
        pick(start, "Sprachsuche");
        Intent asked = shadowOf(start).getNextStartedActivityForResult().intent;
        // The language sent to the recognizer comes from the receiver's list.
        assertEquals("de-DE", asked.getStringExtra(EXTRA_LANGUAGE));
        // -1 is Activity.RESULT_OK; a single phrase is searched with no dialog.
        shadowOf(start).receiveResult(asked, -1, new Intent().putStringArrayListExtra(EXTRA_RESULTS, list("Hund")));
        assertEquals("Hund", shown(start));
        // With two phrases a choice dialog lists both; item 1 is " Haus " but "Haus" is searched,
        // so the chosen phrase is trimmed first.
        shadowOf(start).receiveResult(asked, -1, new Intent().putStringArrayListExtra(EXTRA_RESULTS, list("Hans", " Haus ")));
        assertEquals(2, ShadowAlertDialog.getLatestAlertDialog().getListView().getCount());
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("Haus", shown(start));
        System.out.println("Voice: one phrase searched; of two, the chosen: " + shown(start));
    }

    @Test // Not installed: the install dialog; installed: started for request 5, its text searched.
    public void googlesLaunchesTheAppOrOffersInstall() throws Exception {
        Start start = AppTestSupport.startApp();
        pick(start, "Bildsuche");
        assertEquals("http://market.android.com/search?q=com.google.android.apps.unveil", okAndOpened(start));
        IntentFilter main = new IntentFilter(Intent.ACTION_MAIN);
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        // A launcher activity under that package makes the second pick start the app instead of
        // offering the install.
        install(main, "com.google.android.apps.unveil");
        pick(start, "Bildsuche");
        ShadowActivity.IntentForResult started = shadowOf(start).getNextStartedActivityForResult();
        System.out.println("Googles started for request " + started.requestCode);
        assertEquals(5, started.requestCode);
        // The result's EXTRA_TEXT is what gets searched.
        shadowOf(start).receiveResult(started.intent, -1, new Intent().putExtra(Intent.EXTRA_TEXT, "Katze"));
        assertEquals("Katze", shown(start));
    }

    @Test
    public void penReaderShowsAndHidesForALanguageWithout() throws Exception {
        Start start = AppTestSupport.startApp();
        pick(start, "Handschrift");
        assertTrue(start.isPenreaderVisible());
        // Replacing the dictionary's direction and calling updateSearchButton re-evaluates the
        // panel; for "fr-de" it is hidden.
        start.getDictionary().direction = new Direction("fr-de");
        start.updateSearchButton();
        assertFalse(start.isPenreaderVisible());
    }
}
