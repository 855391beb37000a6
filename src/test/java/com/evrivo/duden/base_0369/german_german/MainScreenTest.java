/*
 * Tests the Start screen of a loaded base: typing and the list following it, Enter, backspace,
 * taps and long presses, state kept across a restart, and the Dictionary lookups behind them.
 * Sound is caught through ShadowAudioTrack, which records the sample rate and sample count of each
 * audio write into played. Most steps use waitFor(() -> true) to let queued work run before the
 * screen is read.
 */
package com.evrivo.duden.base_0369.german_german;

import static com.evrivo.duden.base_0369.german_german.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.io.*;
import java.util.*;

/** The main screen, sound, and the app's Dictionary. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Filled by the audio listener. Each test instance gets a fresh, empty list.
     */
    private final List<String> played = new ArrayList<>();

    @Before
    public void setUp() {
        // The listener counts two bytes as one sample, hence the halving of the data length.
        ShadowAudioTrack.addAudioDataListener((t, d, f) -> played.add(f.getSampleRate() + " Hz, " + d.length / 2 + " samples"));
    }

    /**
     * Focuses the input, sets the text, lets the list react, and then returns the printed state
     * line.
     */
    private static String type(Start start, String text) throws Exception {
        start.findViewById(R.id.TextEdit).requestFocus();
        start.inputHolder.getInput().setText(text);
        waitFor(() -> true);
        return shown(start);
    }

    /**
     * Builds one line with the input text, the selected position, the selected word, and either
     * the no-match text or "hidden". The tests compare this line as a whole.
     */
    private static String shown(Start start) {
        ListView list = start.getListView();
        TextView noMatch = (TextView) start.findViewById(R.id.no_match);
        String shown = "input [" + start.inputHolder.getInput().getEditor().getText() + "] position "
                + list.getSelectedItemPosition() + " (" + ((WordItem) list.getSelectedItem()).getText() + ") no-match "
                + (noMatch.getVisibility() == View.VISIBLE ? "\"" + noMatch.getText() + "\"" : "hidden");
        System.out.println(shown);
        return shown;
    }

    @Test
    public void typingScrollsToThePrefixOrNoMatch() throws Exception {
        Start start = startApp();
        // "Hau" selects Haus at position 10. "Hz" matches no word and shows the no-match line. An
        // empty input returns to the first word.
        assertEquals("input [Hau] position 10 (Haus) no-match hidden", type(start, "Hau"));
        assertTrue(type(start, "Hz").endsWith("no-match \"Kein Stichwort beginnt mit „Hz“.\""));
        assertEquals("input [] position 0 (Apfel) no-match hidden", type(start, ""));
    }

    private static String firstRow(ListView list) {
        return ((WordItem) list.getItemAtPosition(list.getFirstVisiblePosition())).getText();
    }

    @Test // In touch mode the first word at or after the text is the first row, whatever the no-match line does
    public void touchModeListStartsAtTheFirstMatch() throws Exception {
        // Touch mode has to be set before the app starts.
        ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
        Start start = startApp();
        ListView list = start.getListView();
        // Standard error is captured during the loop, so an exception printed by background work
        // fails the test at the end.
        PrintStream err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setErr(new PrintStream(printed, true));
        try {
            for (String text : new String[] {"Kindx", "Kind", "Zz", ""}) {
                start.findViewById(R.id.TextEdit).requestFocus();
                start.inputHolder.getInput().setText(text);
                waitFor(() -> true);
                // Idling for 100 ms lets layout frames run, so the first visible row reflects the
                // scroll.
                ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS); // layout frames
                System.out.println("[" + text + "] first row " + firstRow(list));
                if (text.equals("Kind")) assertEquals("Kind", firstRow(list));
            }
            Thread.sleep(300); // the read-ahead runs on its own threads
        } finally {
            System.setErr(err);
        }
        // After the empty text, the list starts back at Apfel.
        assertEquals("Apfel", firstRow(list));
        assertFalse(printed.toString(), printed.toString().contains("Exception"));
    }

    @Test
    public void enterOpensTheSearchOrTheArticle() throws Exception {
        Start start = startApp();
        EditText input = (EditText) start.findViewById(R.id.TextEdit);
        for (String text : new String[] {"Hauz", "haus"}) {
            input.setText(text);
            // "Hauz" has no exact word, so Enter starts the search with the text and wordId -1.
            // "haus" matches Haus regardless of case, so it opens word 10 with no text.
            input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
            Intent intent = shadowOf(start).getNextStartedActivity();
            System.out.println(text + " + Enter -> " + intent.getComponent().getShortClassName() + " " + intent.getExtras());
            assertEquals(text.equals("haus") ? "10null" : "-1Hauz", intent.getIntExtra("wordId", -1) + intent.getStringExtra("text"));
        }
    }

    @Test
    public void dictionaryLookupsAndSearchModes() throws Exception {
        Dictionary d = startApp().getDictionary();
        // findWordIndex needs the whole word but ignores case. findWord with false gives the first
        // word starting with the prefix, with true only an exact word, and -1 when there is none.
        assertEquals(10, d.findWordIndex("HAUS"));
        assertEquals(-1, d.findWordIndex("Hau"));
        assertEquals("Haus", d.findWord("Hau", -1, false).getText());
        assertEquals(-1, d.findWord("Hau", -1, true).getWordIndex());
        assertEquals(-1, d.findWord("Zzz", -1, false).getWordIndex());
        for (int mode = 0; mode < 2; mode++) {
            // Mode 0 is given the misspelling "Hnud" and mode 1 the word "bellt". In both modes
            // the filtered dictionary has one hit, which maps back to word 14.
            Dictionary hits = d.search(mode == 0 ? "Hnud" : "bellt", mode);
            int original = ((com.evrivo.engine.IFilteredDictionary) hits.engine).getOriginalWordId(0);
            System.out.println("search mode " + mode + ": " + hits.getWordCount() + " hit, " + hits.getWordText(0) + " = word " + original);
            assertEquals(1, hits.getWordCount());
            assertEquals(14, original);
        }
    }

    @Test
    public void backspaceLongPressAndListKeysEditTheInput() throws Exception {
        Start start = startApp();
        EditText input = (EditText) start.findViewById(R.id.TextEdit);
        View back = start.findViewById(R.id.ButtonBackspace);
        input.setText("Haust");
        // With the cursor at the end, a click deletes the character before it.
        input.setSelection(5);
        back.performClick();
        assertEquals("Haus", input.getText().toString());
        // With the cursor after "Ha", a long press deletes everything before the cursor, leaving
        // "us".
        input.setSelection(2);
        back.performLongClick();
        assertEquals("us", input.getText().toString());
        start.getListView().requestFocusFromTouch();
        // A letter typed while the list has focus is appended to the input.
        start.getListView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_Z));
        waitFor(() -> true);
        assertEquals("usz", input.getText().toString());
    }

    @Test
    public void tapOpensTheArticleLongPressShares() throws Exception {
        Start start = startApp();
        ListView list = start.getListView();
        // Position 14 is Hund. Tapping it starts the article for result with that word id.
        list.performItemClick(null, 14, 14);
        Intent article = shadowOf(start).getNextStartedActivityForResult().intent;
        System.out.println("tap Hund -> " + article.getComponent().getShortClassName() + " " + article.getExtras());
        assertEquals(14, article.getIntExtra("wordId", -1));
        list.getOnItemLongClickListener().onItemLongClick(list, null, 14, 14);
        waitFor(() -> true);
        ShadowAlertDialog popup = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        System.out.println("long press: " + popup.getTitle() + " " + Arrays.toString(popup.getItems()));
        // Item 1 of the long-press popup shares the word. The chooser wraps a send intent whose
        // text is the word.
        popup.clickOnItem(1);
        waitFor(() -> true);
        Intent chooser = shadowOf(start).getNextStartedActivity(), send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        System.out.println("share -> " + chooser.getAction() + " " + send.getExtras());
        assertEquals("Hund", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void directionAndInputSurviveARestart() throws Exception {
        installBase();
        // Building through a controller lets the activity go through pause, stop and destroy,
        // which saves its state.
        ActivityController<Start> first = Robolectric.buildActivity(Start.class).setup();
        waitFor(() -> first.get().getListAdapter().getCount() > 0);
        type(first.get(), "Hau");
        first.pause().stop().destroy();
        System.out.println("PREFS_STATE " + first.get().getSharedPreferences("PREFS_STATE", 0).getAll());
        // Clears the held input, so the "Hau" shown after the restart must come from what was
        // saved.
        ClientState.setInput("");
        Start start = startApp();
        // Waits for the restored selection, because it is applied after the activity starts.
        waitFor(() -> start.getListView().getSelectedItemPosition() == 10);
        assertEquals("input [Hau] position 10 (Haus) no-match hidden", shown(start));
        assertEquals("de-de", start.getDictionary().direction.getCode());
    }

    @Test
    public void playButtonPlaysTheSoundOnlyWhereThereIsOne() throws Exception {
        Start start = startApp();
        ListView list = start.getListView();
        // Row 0 has no sound, so its play button is gone.
        assertEquals(View.GONE, list.getAdapter().getView(0, null, list).findViewById(R.id.word_sound).getVisibility());
        // These calls, one with no view and one with a word id past the base, must not play
        // anything. The assertion below expects only the Hund row's sound.
        start.playSound(null, 0);
        start.launcher.playSound(start.getDictionary().id, 99, null);
        list.getAdapter().getView(14, null, list).findViewById(R.id.word_sound).performClick();
        waitFor(() -> !played.isEmpty());
        com.evrivo.sound.SoundData sound = start.getDictionary().engine.getSound(1);
        System.out.println("Hund row played: " + played + ", base: " + sound.freq + " Hz, " + sound.data.length + " bytes");
        // The single write must match the base's sound for Hund: the same rate, and half its byte
        // count as samples.
        assertEquals(Arrays.asList(sound.freq + " Hz, " + sound.data.length / 2 + " samples"), played);
    }

    @Test
    public void soundLinkOfTheArticlePlays() throws Exception {
        Start start = startApp();
        start.getListView().performItemClick(null, 14, 14);
        WebView web = Robolectric.buildActivity(TranslateActivity.class,
                shadowOf(start).getNextStartedActivityForResult().intent).setup().get().webView;
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
        // Cuts the sound:/ link out of the HTML up to the closing single quote. Handling that link
        // must return true and play exactly once.
        String link = html.substring(html.indexOf("sound:/"), html.indexOf('\'', html.indexOf("sound:/")));
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
        waitFor(() -> !played.isEmpty());
        System.out.println(link + " played: " + played);
        assertEquals(1, played.size());
    }
}
