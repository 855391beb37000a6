/*
 * Search item for speech recognition. Construction and every availability or launch check query
 * the PackageManager for a recognizer activity; on the first successful check the static
 * languageMap is seeded with en and a broadcast asking the recognizer for its supported languages
 * is sent, answered through VoiceLanguagesReceiver and VoiceLanguagesHandler. isAvailable then
 * depends on the current direction's language code being a key of that map, and launch starts the
 * recognizer with the mapped locale.
 */
package com.evrivo.quickaction.items;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Message;
import android.speech.RecognizerIntent;

import com.evrivo.duden.base_0369.german_german.R;
import com.evrivo.duden.base_0369.german_german.Start;
import com.evrivo.duden.base_0369.german_german.Utils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Class let the user to make a search using voice if available. Uses speech
 * recognizer only in languages that are available in dictionary.
 */
public class VoiceItem implements ISearchItem {

    /**
     * Shared by all instances, mapping two-letter language codes to recognizer locales; while
     * empty, the languages have not yet been requested.
     */
    static HashMap languageMap = new HashMap();

    Start start;

    public VoiceItem(Start start) {
        this.start = start;
        checkRecognizer();
    }

    // Maps two-letter language codes to recognizer locales; Chinese variants go under "zh"
    static HashMap buildLanguageMap(ArrayList languages) {
        HashMap map = new HashMap();
        for (String locale : (ArrayList<String>) languages) {
            // The part before the first dash is the code, so "de-DE" gives "de"; the first locale
            // seen for a code wins.
            String code = locale.split("-")[0];
            if (code != null && !map.containsKey(code)) {
                if (code.length() == 2) {
                    map.put(code, locale);
                    continue;
                }
                // Three-letter codes other than cmn and yue are skipped; for the list
                // "cmn-Hans-CN", "yue-Hant-HK" only cmn-Hans-CN is stored under zh, since zh is
                // already taken when yue arrives.
                if (!code.equals("cmn") && !code.equals("yue") || map.containsKey("zh")) {
                    continue;
                }
                map.put("zh", locale);
            }
        }
        return map;
    }

    static void openMarketPage(VoiceItem item) {
        Utils.openUrl(item.start, "http://market.android.com/search?q=com.google.android.voicesearch.x");
    }

    private boolean checkRecognizer() {
        boolean available = false;

        PackageManager pm = start.getPackageManager();
        List<ResolveInfo> activities = pm.queryIntentActivities(
                new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0);

        // With no recognizer activity the map is left untouched and false is returned.
        if (activities.size() != 0) {
            if (languageMap.isEmpty()) {
                // Add default language
                languageMap.put("en", "en-AU");

                Handler handler = new VoiceLanguagesHandler(this);
                Message message = Message.obtain(handler);

                try {

                    // The field and method are reached by reflection; if either is absent, the
                    // catch sends the empty message to the handler instead.
                    Class RC = Class.forName(RecognizerIntent.class.getName());
                    final Field fieldLanguage = RC.getField(
                            "EXTRA_SUPPORTED_LANGUAGES");
                    final Method method = RC.getDeclaredMethod("getVoiceDetailsIntent", Context.class);

                    // getVoiceDetailsIntent is static, so null is passed as the receiver.
                    Intent in = (Intent) method.invoke(null, start);

                    String extraLanguages = (String) fieldLanguage.get(null);

                    // Ordered broadcast starting from RESULT_OK; the receiver gets the extra's
                    // name to read and the handler to report to.
                    start.sendOrderedBroadcast(in, null,
                            new VoiceLanguagesReceiver(this,
                                    extraLanguages, 
                                    handler
                            ),
                            null, Activity.RESULT_OK, null, null);

                } catch (Exception e) {
                    // Can't find or broken
                    handler.sendMessage(message);
                }
            }
            // True as soon as a recognizer exists, even before the language reply has arrived.
            available = true;
        }
        return available;
    }

    @Override
    public final boolean isAvailable() {
        // Without a recognizer this returns true, so the item still appears and launch shows the
        // not-available dialog; with one, the direction's code must be a key of languageMap, which
        // holds only en until the reply arrives. getDirection is dereferenced here without a null
        // check.
        return !checkRecognizer() || languageMap.containsKey(start.getDirection().getLanguage().getCode());
    }

    @Override
    public final void launch() {
        if (checkRecognizer()) {
            // Launch activity for result
            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                    RecognizerIntent.LANGUAGE_MODEL_WEB_SEARCH);
            intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 5);

            String defaultLang = start.getDirection().getLanguage().getCode();
            // English is sent as en-US, not the en-AU value seeded in the map.
            if (defaultLang.equals("en")) {
                defaultLang = "en-US";
            } else {
                // Other codes use the mapped locale; an unmapped code puts null into the language
                // extra.
                defaultLang = (String) languageMap.get(defaultLang);
            }

            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, defaultLang);
            try {
                // Request code 3 marks this as the voice search result.
                start.startActivityForResult(intent, 3);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            Utils.showDialog(start,start.getString(R.string.search_using_voice_is_not_available), new VoiceInstallListener(this));
        }
    }
}
