/*
 * Other apps' requests are played by starting EvrivoService with an action intent and reading the
 * reply from the app's list of sent broadcasts. ask builds the request from alternating key/value
 * extras and records how many broadcasts already exist. It then starts the service and waits for a
 * reply whose action is RECEIVE_ plus the request name without "GET_". pick searches from that
 * recorded index, so replies to earlier requests with the same action are not matched.
 * ManagerService's collection of every app's info and the GET_MANAGER election are checked the
 * same way.
 */
package com.evrivo.duden.base_0369.german_german.remote;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.evrivo.duden.base_0369.german_german.AppTestSupport;
import com.evrivo.duden.base_0369.german_german.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Broadcast requests to remote.EvrivoService, ManagerService and the manager election. */
@RunWith(RobolectricTestRunner.class)
public class EvrivoServiceTest {
    private static final String APP = "com.evrivo.duden.base_0369.german_german", RECEIVE = "com.paragon.evrivo.action.RECEIVE_";
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Returns the first broadcast at or after index from with the given action, or null.
     */
    private Intent pick(int from, String action) {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        for (int i = from; i < sent.size(); i++) if (sent.get(i).getAction().equals(action)) return sent.get(i);
        return null;
    }

    /**
     * Waits for the reply, prints at most 150 characters of its extras and returns it.
     */
    private Intent sent(int from, String action) throws Exception {
        AppTestSupport.waitFor(() -> pick(from, action) != null);
        String shown = String.valueOf(pick(from, action).getExtras());
        System.out.println(action + " " + shown.substring(0, Math.min(150, shown.length())));
        return pick(from, action);
    }

    /**
     * Extras come in key/value pairs; Integer values are put as ints, anything else is cast to
     * String. For example, ("GET_ARTICLE_NAME", "articleId", 3, "dir", "de-de") sends action APP +
     * ".GET_ARTICLE_NAME" with int articleId 3 and waits for RECEIVE_ARTICLE_NAME.
     */
    private Bundle ask(String action, Object... extras) throws Exception {
        Intent request = new Intent(APP + "." + action);
        for (int i = 0; i < extras.length; i += 2)
            if (extras[i + 1] instanceof Integer) request.putExtra((String) extras[i], (Integer) extras[i + 1]);
            else request.putExtra((String) extras[i], (String) extras[i + 1]);
        // The broadcast count is taken before the service starts, so only replies to this request
        // are considered.
        int from = shadowOf(app).getBroadcastIntents().size();
        Robolectric.buildService(EvrivoService.class, request).create().startCommand(0, 1);
        return sent(from, RECEIVE + action.replace("GET_", "")).getExtras();
    }

    // Another app sends each request and gets the matching RECEIVE_* broadcast from the sample base.
    @Test
    public void eachRequestAnswersWithItsBroadcast() throws Exception {
        AppTestSupport.startApp();
        Bundle info = ask("GET_INFO", "language", "en");
        // GET_INFO keys its result bundle by dictionary name.
        assertEquals(369, info.getBundle("Evrivo Sample Dictionary German").getInt("dictId"));
        assertEquals(1, ask("GET_ALL_INFO").getStringArray("names").length);
        assertTrue(ask("GET_ARTICLE", "word", "baum").getString("article").contains("Pflanze"));
        assertTrue(ask("GET_ARTICLE", "articleId", 3, "dictId", 369, "contentType", "text/plain").getString("article").startsWith("Brot"));
        assertEquals("Brot", ask("GET_ARTICLE_NAME", "articleId", 3, "dir", "de-de").getString("word"));
        assertArrayEquals(new String[] {"Baum", "Brot", "Buch"}, ask("FIND_ARTICLES", "word", "b").getStringArray("words"));
    }

    // No base: the start fails and the answer carries the error; an unknown word gets an error too.
    @Test
    public void failedStartOrUnknownWordAnswersWithError() throws Exception {
        // No app start and no base yet, so the reply carries error code 3.
        assertEquals(3, ask("GET_ARTICLE", "word", "Baum").getInt("code"));
        Robolectric.buildService(EvrivoService.class).create().get().onStartCommand(null, 0, 1); // sticky restart
        AppTestSupport.installBase();
        // An intent without an action must not break the service.
        Robolectric.buildService(EvrivoService.class, new Intent()).create().startCommand(0, 1); // no action
        assertEquals("no article Xyz", ask("GET_ARTICLE", "word", "Xyz").getString("error"));
    }

    // After the demo (first start moved back 30 days) the article is the licence page.
    @Test
    public void articleIsLicencePageOnceDemoEnded() throws Exception {
        AppTestSupport.startApp();
        // 30 × 86,400,000 ms is 2,592,000,000, which exceeds the int range, so the L literal keeps
        // the arithmetic in long.
        Start.getSettings(app).edit().putLong("firstStart", System.currentTimeMillis() - 30 * 86400000L).commit();
        String page = ask("GET_ARTICLE", "word", "Baum", "contentType", "text/plain").getString("article");
        assertTrue(page.startsWith("Die Testzeit ist abgelaufen."));
    }

    // ManagerService asks every app of all_evrivo MAIN, then sends RECEIVE_SERVICES; the election names this app.
    @Test
    public void managerCollectsInfoAndWinsElection() throws Exception {
        AppTestSupport.startApp();
        // The service must be exported so that other apps can start it.
        assertTrue(app.getPackageManager().getServiceInfo(new ComponentName(app, ManagerService.class), 0).exported);
        Robolectric.buildService(ManagerService.class).create().startCommand(0, 1);
        // The manager asks each app by starting its GET_ALL_INFO, aimed at that app's package.
        // Robolectric does not run started services on its own, so the test passes that intent to
        // EvrivoService itself.
        Intent request = shadowOf(app).getNextStartedService();
        assertEquals(APP + ".GET_ALL_INFO@" + APP, request.getAction() + "@" + request.getPackage());
        Robolectric.buildService(EvrivoService.class, request).create().startCommand(0, 1);
        // RECEIVE_SERVICES keys each app's info by its German dictionary name.
        assertTrue(sent(0, RECEIVE + "SERVICES").getBundleExtra("Evrivo Beispielwörterbuch Deutsch").getInt("dictId") == 369);
        // The election is an ordered broadcast, and the reply names this package as manager.
        app.sendOrderedBroadcast(new Intent("com.paragon.evrivo.action.GET_MANAGER"), null);
        assertEquals(APP, sent(0, RECEIVE + "MANAGER").getStringExtra("manager"));
        // With no app to ask, the empty list goes out at once
        app.getPackageManager().setComponentEnabledSetting(new ComponentName(app, Start.class), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 0);
        // Disabling the Start activity leaves no app to ask.
        int from = shadowOf(app).getBroadcastIntents().size();
        Robolectric.buildService(ManagerService.class).create().startCommand(0, 1);
        assertEquals(0, sent(from, RECEIVE + "SERVICES").getStringArrayExtra("names").length);
    }
}
