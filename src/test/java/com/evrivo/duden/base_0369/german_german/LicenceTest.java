/*
 * Covers the licence states the app moves through, plus the wizard that downloads the base. A
 * local HttpServer plays both the guard that confirms an activation and the download host, and it
 * records each request path so the tests can check what was asked. Licence keys are written to the
 * app's shared preferences before or while Start runs, and they decide between demo, expired,
 * registered and lapsed. An ACTION_TIME_CHANGED broadcast makes a running Start re-check those
 * keys. Articles are read back from the WebView's last loaded HTML, and dialogs are driven through
 * ShadowAlertDialog.
 */
package com.evrivo.duden.base_0369.german_german;

import static com.evrivo.duden.base_0369.german_german.AppTestSupport.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evrivo.duden.base_0369.german_german.translation.builder.HtmlBuilder;
import com.evrivo.guard.Blowfish;
import com.paragon.Iservice.IEvrivoService;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Demo, expiry, registration and guard, and the LoadBase download wizard. */
@RunWith(RobolectricTestRunner.class)
public class LicenceTest {
    /**
     * Request URIs the local server received, in order. The list is copy-on-write because the
     * handler adds to it on the server's thread while the test reads it.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private final EvriVoApplication app = (EvriVoApplication) RuntimeEnvironment.getApplication();
    /**
     * The same preferences that Start reads. Tests write firstStart, sn, activated,
     * lastActivation, guard.url and loadbase.url here directly.
     */
    private final SharedPreferences settings = Start.getSettings(app);
    /**
     * now is taken once per test instance, so every offset such as 8 * day is measured from the
     * same moment.
     */
    private final long now = System.currentTimeMillis(), day = 86400000L;
    private HttpServer server;
    private Start start;

    /**
     * Starts a server on a free port. With a fixed answer, every path gets that text. With null,
     * it serves files under stubs/base by request path and returns 404 when a file is missing. It
     * returns the base URL, ending in a slash.
     */
    private String serve(String answer) throws Exception {
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", x -> {
            requests.add(x.getRequestURI().toString());
            File f = new File("stubs/base", x.getRequestURI().getPath());
            byte[] body = answer != null ? answer.getBytes() : f.isFile() ? Files.readAllBytes(f.toPath()) : null;
            // A length of -1 tells HttpServer there is no body, which the 404 case needs.
            x.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) x.getResponseBody().write(body);
            x.close();
        });
        server.start();
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    @After
    public void stop() {
        // Tests that never call serve leave server null. Stopping it here keeps a server from
        // outliving its test.
        if (server != null) server.stop(0);
    }

    /**
     * Opens position 0 of the current dictionary through the launcher, builds the activity that
     * this starts, and waits until its WebView has received HTML. The start field must already be
     * set.
     */
    private TranslateActivity article() throws Exception {
        start.launcher.openPosition(start.getDictionary().id, 0, null);
        TranslateActivity t = Robolectric.buildActivity(TranslateActivity.class, shadowOf(start).getNextStartedActivity()).setup().get();
        waitFor(() -> shadowOf(t.webView).getLastLoadDataWithBaseURL() != null);
        return t;
    }

    /**
     * Presses a button of the newest dialog and lets queued work run. It then returns the message
     * of whatever dialog is newest afterwards, which may be a new one opened by the press.
     */
    private static String click(int button) throws Exception {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        waitFor(() -> true);
        return message();
    }

    private static String message() {
        return ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void demoArticleThenExpiredPageWhoseRegistrationRefusesTheSerial() throws Exception {
        start = AppTestSupport.startApp();
        String demo = shadowOf(article().webView).getLastLoadDataWithBaseURL().data;
        System.out.println("Demo: " + start.launcher.getBuilder().getSideOutput().replaceAll("\\s+", " "));
        // With the first start eight days back, the demo counts as over. The broadcast makes Start
        // re-check, and the wait holds until the builder reports its error state with a dictionary
        // loaded again.
        settings.edit().putLong("firstStart", now - 8 * day).commit();
        start.sendBroadcast(new Intent(Intent.ACTION_TIME_CHANGED));
        waitFor(() -> start.launcher.getBuilder().isError() && start.getDictionary() != null);
        TranslateActivity page = article();
        String expired = shadowOf(page.webView).getLastLoadDataWithBaseURL().data;
        System.out.println("Expired: " + expired);
        assertTrue(demo.contains("Apfel") && expired.contains("Testzeit ist abgelaufen") && !expired.contains("Apfel"));
        assertTrue(expired.contains("http://Registration/"));
        // Cuts the first market link out of the expired page and follows it as a tap would. The
        // app must then open the store page for its own package.
        shadowOf(page.webView).getWebViewClient().shouldOverrideUrlLoading(page.webView,
                expired.replaceAll("(?s).*href=\"(http://market[^\"]*)\".*", "$1"));
        Intent store = shadowOf(page).getNextStartedActivity();
        assertEquals("android.intent.action.VIEW http://market.android.com/details?id=" + app.getPackageName(),
                store.getAction() + " " + store.getData());

        shadowOf(page.webView).getWebViewClient().shouldOverrideUrlLoading(page.webView, "http://Registration/x");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The prompt is the first child of the layout two levels above the first serial field.
        TextView prompt = (TextView) ((ViewGroup) dialog.findViewById(R.id.span_edit1).getParent().getParent()).getChildAt(0);
        assertTrue(Color.luminance(prompt.getCurrentTextColor()) > 0.5f); // light text, as the dark dialog's own
        int[] ids = {R.id.span_edit1, R.id.span_edit2, R.id.span_edit3};
        // Fills the three serial fields with 12340, 12341 and 12342. The app must refuse this
        // serial, so no activity starts and the app stays unregistered.
        for (int i = 0; i < 3; i++) ((EditText) dialog.findViewById(ids[i])).setText("1234" + i);
        String error = click(AlertDialog.BUTTON_POSITIVE);
        System.out.println("Serial " + WindowRegister.getSerialPrefix(start) + "-12340-12341-12342: " + error);
        assertEquals(start.getString(R.string.licence_serial_refused), error);
        assertTrue(shadowOf(page).getNextStartedActivity() == null && !Start.isRegistered(start));
    }

    @Test
    public void lapsedSerialIsRefusedByTheGuardAndCleared() throws Exception {
        String sn = "A10369-11111-22222-33333";
        // Activated 91 days ago, the serial makes startup contact the guard at guard.url. The
        // server answers "0" to every path, which the app must treat as a refusal.
        settings.edit().putString("sn", sn).putBoolean("activated", true).putLong("lastActivation", now - 91 * day)
                .putString("guard.url", serve("0") + "guard").commit();
        shadowOf(app.getSystemService(TelephonyManager.class)).setReadPhoneStatePermission(false);
        start = AppTestSupport.startApp();
        System.out.println("Guard request: " + requests + "\nShown: " + message());
        // The request uses protocol 3, and its last parameter p3 is the serial run through
        // Blowfish.encrypt.
        assertTrue(requests.get(0).startsWith("/guard?protocol=3&p1=") && requests.get(0).endsWith("&p3=" + Blowfish.encrypt(sn)));
        // A refusal removes sn and resets lastActivation to 0 instead of keeping the old time.
        assertTrue(settings.getString("sn", null) == null && settings.getLong("lastActivation", -1L) == 0L);
        assertTrue(!Start.isRegistered(start) && message().startsWith("Die Aktivierung ist fehlgeschlagen."));
    }

    @Test // A registered install 100 days after its activation, no guard reached: the lapsed page; renewed: the article
    public void lapsedActivationGivesTheLapsedPageEverywhereUntilRenewed() throws Exception {
        // The server is stopped at once, so this URL points at a guard that cannot be reached.
        String guard = serve("1") + "guard";
        server.stop(0);
        // The install is registered and was activated 100 days ago. With no guard answer it must
        // stay registered but count as lapsed, as the assertions below check.
        settings.edit().putString("sn", "A10369-11111-22222-33333").putBoolean("activated", true).putLong("firstStart", now - 100 * day)
                .putLong("lastActivation", now - 100 * day).putString("guard.url", guard).commit();
        start = AppTestSupport.startApp();
        String page = shadowOf(article().webView).getLastLoadDataWithBaseURL().data;
        // The remote service is bound directly to show that it also answers with the lapsed page,
        // just as the flash provider below returns no rows.
        IEvrivoService service = IEvrivoService.Stub.asInterface(Robolectric.buildService(RemoteEvriVoService.class).create().get()
                .onBind(new Intent(IEvrivoService.class.getName())));
        Cursor cards = app.getContentResolver().query(Uri.parse("content://" + app.getPackageName() + ".flash/369/3"), null, null, null, null);
        System.out.println("Lapsed: " + page);
        assertTrue(Start.isRegistered(app) && page.contains("Die Aktivierung muss erneuert werden.") && !page.contains("Apfel"));
        assertTrue(service.getTranslation(Uri.parse("dict:/369#Brot"), true).contains("Die Aktivierung muss erneuert werden."));
        assertEquals(0, cards.getCount());
        // An activation one day ago counts as renewed. After the broadcast, and once the builder
        // leaves its error state, articles show their content again.
        settings.edit().putLong("lastActivation", now - day).commit();
        start.sendBroadcast(new Intent(Intent.ACTION_TIME_CHANGED));
        waitFor(() -> !start.launcher.getBuilder().isError() && start.getDictionary() != null);
        assertTrue(shadowOf(article().webView).getLastLoadDataWithBaseURL().data.contains("Apfel"));
    }

    @Test
    public void licenceRulesDemoClockActivationAndTheNoLicencePage() {
        // Fresh preferences do not count as expired.
        assertFalse(Start.isExpired(app));
        // A first start in the future counts as expired, and a serial without the activated flag
        // is not registered.
        settings.edit().putLong("firstStart", now + day).putString("sn", "A10369-1-2-3").commit();
        assertTrue(Start.isExpired(app) && !Start.isRegistered(app));
        // 89 days after activation, the install is registered but not yet lapsed.
        settings.edit().putLong("firstStart", now).putBoolean("activated", true).putLong("lastActivation", now - 89 * day).commit();
        assertTrue(Start.isRegistered(app) && !Start.isLapsed(app) && !Start.isExpired(app));
        // With false as the last argument, the first listener is an HtmlBuilder that answers any
        // translate call with the no-licence page and its registration link, and reports an error.
        // With true it reports no error.
        HtmlBuilder refused = (HtmlBuilder) Start.createListeners(app, null, false)[0];
        refused.translate(null, null, null, 0, 0);
        System.out.println("Checker refused: " + refused.getMainOutput().replaceAll("\\s+", " "));
        assertTrue(refused.isError() && refused.getMainOutput().contains("keine Lizenz vor. <a href=\"http://Registration/"));
        assertFalse(((HtmlBuilder) Start.createListeners(app, null, true)[0]).isError());
    }

    /**
     * Stores the download URL and starts Start without a base, so it launches LoadBase for result
     * with request code 1. It then builds that activity, confirms its opening dialog, picks the
     * given option, and steps the wizard through start, next, next. With radio2, the first entry
     * is clicked at step 3 before moving on. The return value is the wizard, ready for its final
     * next.
     */
    private LoadBase loadBase(String url, int option) throws Exception {
        settings.edit().putString("loadbase.url", url).commit();
        start = Robolectric.buildActivity(Start.class).setup().get();
        waitFor(() -> shadowOf(start).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = shadowOf(start).getNextStartedActivityForResult();
        assertEquals(1, started.requestCode);
        LoadBase load = Robolectric.buildActivity(LoadBase.class, started.intent).setup().get();
        click(AlertDialog.BUTTON_POSITIVE);
        load.findViewById(option).performClick();
        for (int id : new int[] {R.id.loadbase_start, R.id.loadbase_next, R.id.loadbase_next}) {
            if (load.step == 3 && option == R.id.loadbase_radio2) load.findViewById(R.id.loadbase_first).performClick();
            load.findViewById(id).performClick();
            System.out.println("step " + load.step + ": " + load.messageText.getText());
        }
        return load;
    }

    @Test
    public void withoutBaseTheWizardDownloadsItAndStartOpensIt() throws Exception {
        // Uses radio2 with files served from stubs/base. Storage is set to mounted, so the final
        // confirm downloads.
        LoadBase load = loadBase(serve(null), R.id.loadbase_radio2);
        ShadowEnvironment.setExternalStorageState("mounted");
        load.findViewById(R.id.loadbase_next).performClick();
        System.out.println("Confirm: " + message());
        click(AlertDialog.BUTTON_POSITIVE);
        waitFor(load::isFinishing);
        System.out.println("Served: " + requests + ", " + ((TextView) load.findViewById(R.id.loadbase_footer)).getText());
        // Only base.txt and then sound.txt are fetched.
        assertEquals("[/base.txt, /sound.txt]", requests.toString());
        // Hands the wizard's result back to Start, which then loads the new base. The stub base
        // holds 30 words.
        shadowOf(start).receiveResult(new Intent(start, LoadBase.class), shadowOf(load).getResultCode(), null);
        waitFor(() -> start.launcher.dictionaries != null && start.getListAdapter().getCount() > 0);
        System.out.println("Main screen: " + start.getTitle() + ", " + start.getListAdapter().getCount() + " words");
        assertEquals(30, start.getListAdapter().getCount());
        assertTrue(new File(app.getExternalFilesDir(null), "base/base.txt").isFile());
    }

    @Test
    public void noStorageThenServerStoppedRetriesAndErrorDialog() throws Exception {
        // Keeps the server's URL and then stops it, so every download attempt fails.
        String url = serve(null);
        server.stop(0);
        LoadBase load = loadBase(url, R.id.loadbase_radio1);
        // With storage removed, confirming stops at the no-storage message without downloading.
        ShadowEnvironment.setExternalStorageState("removed");
        load.findViewById(R.id.loadbase_next).performClick();
        System.out.println("No storage: " + click(AlertDialog.BUTTON_POSITIVE));
        assertEquals(load.getString(R.string.loadbase_no_storage), message());
        ShadowEnvironment.setExternalStorageState("mounted");
        load.findViewById(R.id.loadbase_next).performClick();
        click(AlertDialog.BUTTON_POSITIVE);
        waitFor(() -> load.errorMessage != null);
        // DownloadRetryTask logs each try under its class name, so three log entries mean three
        // tries before the error dialog.
        int tries = ShadowLog.getLogsForTag(DownloadRetryTask.class.getName()).size();
        System.out.println("Tries: " + tries + ", shown: " + message());
        assertTrue(tries == 3 && message().startsWith("Das Laden ist fehlgeschlagen: "));
        // A failed download must leave no base file behind.
        assertFalse(new File(Utils.getBaseDir(app), "base.txt").exists());
        click(AlertDialog.BUTTON_POSITIVE);
        // After the error, the wizard goes to its list and quits. Its result makes Start finish as
        // well.
        load.findViewById(R.id.loadbase_list).performClick();
        load.findViewById(R.id.loadbase_quit).performClick();
        shadowOf(start).receiveResult(new Intent(start, LoadBase.class), shadowOf(load).getResultCode(), null);
        assertTrue(load.isFinishing() && start.isFinishing());
    }
}
