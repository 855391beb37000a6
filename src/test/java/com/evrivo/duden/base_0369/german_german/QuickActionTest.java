package com.evrivo.duden.base_0369.german_german;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class QuickActionTest {
    /** Clicks the search button and the popup row titled title; returns the popup's titles. */
    private static String pick(Start start, String title) {
        start.findViewById(R.id.ButtonSearch).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup rows = (ViewGroup) popup.getContentView();
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < rows.getChildCount(); i++) {
            String text = ((TextView) ((ViewGroup) rows.getChildAt(i)).getChildAt(1)).getText().toString();
            titles.append(i == 0 ? "" : ", ").append(text);
            if (text.equals(title)) rows.getChildAt(i).performClick();
        }
        return titles.toString();
    }

    private static void install(IntentFilter filter, String pkg) {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addActivityIfNotPresent(new ComponentName(pkg, pkg + ".Main"));
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addIntentFilterForActivity(new ComponentName(pkg, pkg + ".Main"), filter);
    }

    @Test
    public void searchButtonOffersTheAvailableTypes() throws Exception {
        Start start = AppTestSupport.startApp();
        assertEquals(View.VISIBLE, start.findViewById(R.id.ButtonSearch).getVisibility());
        String titles = pick(start, null);
        System.out.println("Popup: " + titles);
        assertEquals("Sprachsuche, Bildsuche, Handschrift", titles);
    }

    /** The recognizer's languages (asked with RecognizerIntent.getVoiceDetailsIntent). */
    public static class Languages extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            getResultExtras(true).putStringArrayList(RecognizerIntent.EXTRA_SUPPORTED_LANGUAGES,
                    new ArrayList<>(Arrays.asList("de-DE", "en-US")));
        }
    }

    @Test
    public void voiceResultIsSearched() throws Exception {
        install(new IntentFilter(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), "com.example.voice");
        ActivityInfo web = new ActivityInfo();
        web.packageName = "com.example.voice";
        web.name = "com.example.voice.Web";
        web.metaData = new Bundle();
        web.metaData.putString(RecognizerIntent.DETAILS_META_DATA, Languages.class.getName());
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addOrUpdateActivity(web);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(
                new ComponentName(web.packageName, web.name), new IntentFilter(RecognizerIntent.ACTION_WEB_SEARCH));
        RuntimeEnvironment.getApplication().registerReceiver(new Languages(),
                new IntentFilter(RecognizerIntent.ACTION_GET_LANGUAGE_DETAILS));
        Start start = AppTestSupport.startApp();
        System.out.println("Popup: " + pick(start, "Sprachsuche"));
        Intent asked = shadowOf(start).getNextStartedActivityForResult().intent;
        System.out.println("Asked: " + asked.getAction() + " " + asked.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        shadowOf(start).receiveResult(asked, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("Hund"))));
        System.out.println("One phrase: " + shown(start));
        assertEquals("Hund", shown(start));
        shadowOf(start).receiveResult(asked, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("Hans", " Haus "))));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        System.out.println("Dialog 2: " + dialog.getListView().getAdapter().getItem(0) + " | " + dialog.getListView().getAdapter().getItem(1));
        shadowOf(dialog).clickOnItem(1);
        System.out.println("Chosen: " + shown(start));
        assertEquals("Haus", shown(start));
    }

    /** The input, checked against the word the list shows at its top. */
    private static String shown(Start start) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        WordItem top = (WordItem) start.getListAdapter().getItem(start.getListView().getSelectedItemPosition());
        assertEquals(ClientState.getInput(), top.getText());
        return ClientState.getInput();
    }

    @Test
    public void voiceWithoutRecognizerOffersInstall() throws Exception {
        Start start = AppTestSupport.startApp();
        pick(start, "Sprachsuche");
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent market = shadowOf(start).getNextStartedActivity();
        System.out.println("Market: " + market.getData());
        assertEquals("http://market.android.com/search?q=com.google.android.voicesearch.x", market.getDataString());
    }

    @Test
    public void googlesLaunchesTheAppOrOffersInstall() throws Exception {
        Start start = AppTestSupport.startApp();
        pick(start, "Bildsuche");
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://market.android.com/search?q=com.google.android.apps.unveil",
                shadowOf(start).getNextStartedActivity().getDataString());
        IntentFilter main = new IntentFilter(Intent.ACTION_MAIN);
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        install(main, "com.google.android.apps.unveil");
        pick(start, "Bildsuche");
        ShadowActivity.IntentForResult started = shadowOf(start).getNextStartedActivityForResult();
        System.out.println("Googles: " + started.intent.getComponent() + " request " + started.requestCode);
        assertEquals(5, started.requestCode);
        shadowOf(start).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra(Intent.EXTRA_TEXT, "Katze"));
        assertEquals("Katze", shown(start));
    }

    @Test
    public void penReaderShowsAndHidesForALanguageWithout() throws Exception {
        Start start = AppTestSupport.startApp();
        pick(start, "Handschrift");
        assertEquals(true, start.isPenreaderVisible());
        start.getDictionary().direction = new Direction("fr-de");
        start.updateSearchButton();
        assertEquals(false, start.isPenreaderVisible());
    }
}
