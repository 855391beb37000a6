/*
 * Tests bind the service in-process: onBind is called with an interface's action name, and the
 * returned binder is wrapped with Stub.asInterface, so AIDL calls run directly without a real
 * connection. The app is started first so that the sample base is in place. The tests cover the
 * translation callback and the static translation cache, word index and frequency lookups, WAV
 * export of an entry's sound, and the licence page served once the demo period has run out.
 */
package com.evrivo.duden.base_0369.german_german;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.paragon.Iservice.IEvrivoService;
import com.paragon.Iservice.IRemoteService;
import com.paragon.Iservice.IRemoteServiceCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** A client binds RemoteEvriVoService's two AIDL binders and calls each method. */
@RunWith(RobolectricTestRunner.class)
public class RemoteServiceTest {
    /**
     * Kept so tests can bind a second interface on the same instance and reach its
     * dictionaryManager.
     */
    private RemoteEvriVoService service;

    private IEvrivoService bind() throws Exception {
        AppTestSupport.startApp();
        service = Robolectric.buildService(RemoteEvriVoService.class).create().get();
        // The intent's action selects which binder onBind returns, here the IEvrivoService one.
        return IEvrivoService.Stub.asInterface(service.onBind(new Intent("com.paragon.Iservice.IEvrivoService")));
    }

    // A registered callback hears of the requested translation, which is then served from the cache.
    @Test
    public void requestedTranslationIsCalledBackAndCached() throws Exception {
        IEvrivoService evrivo = bind();
        // The same service instance returns its IRemoteService binder for this action.
        IRemoteService remote = IRemoteService.Stub.asInterface(service.onBind(new Intent("com.paragon.Iservice.IRemoteService")));
        // The callback may arrive on another thread; the latch lets the test wait up to 10
        // seconds, and assertTrue fails on a timeout.
        CountDownLatch ready = new CountDownLatch(1);
        remote.registerCallback(new IRemoteServiceCallback.Stub() {
            @Override
            public void onTranslationReady(String text, boolean error) {
                System.out.println("onTranslationReady(" + text + ", " + error + ")");
                ready.countDown();
            }
        });
        Uri uri = Uri.parse("dict:/369#Haus");
        evrivo.requestTranslation(uri);
        assertTrue(ready.await(10, TimeUnit.SECONDS));
        // The static cache maps the URI to a CharSequence array whose first element must equal the
        // HTML translation.
        CharSequence[] cached = (CharSequence[]) RemoteEvriVoService.translationCache.get(uri);
        // true asks for HTML, false for plain text.
        String html = evrivo.getTranslation(uri, true), plain = evrivo.getTranslation(uri, false);
        System.out.println(plain);
        assertEquals(cached[0].toString(), html);
        assertTrue(html.contains("Gebäude"));
        assertTrue(plain.startsWith("Haus [haʊ̯s] das; Subst., n.\n1. Gebäude"));
    }

    // Index, dictionary ids, registration and frequency come from the sample base.
    @Test
    public void lookupsAnswerFromTheBase() throws Exception {
        IEvrivoService evrivo = bind();
        // The URI form is dict:/<dictId>#<word>; the lower-case "hund" still resolves to index 14,
        // the row of "Hund".
        int hund = evrivo.findWordIndex(Uri.parse("dict:/369#hund"));
        System.out.println("Hund " + hund + ", current " + evrivo.getCurrentDictionaryId() + ", paired "
                + evrivo.getPairedDictionaryId() + ", registered " + evrivo.isRegistered() + ", frequency " + evrivo.getWordFrequency(hund, 369));
        assertEquals(14, hund);
        assertEquals(-1, evrivo.findWordIndex(Uri.parse("dict:/369#Xyz")));
        assertEquals(369, evrivo.getCurrentDictionaryId());
        // -1 means there is no paired dictionary.
        assertEquals(-1, evrivo.getPairedDictionaryId());
        assertFalse(evrivo.isRegistered());
        assertEquals(190, evrivo.getWordFrequency(hund, 369));
    }

    // The entry's sound is written as a WAV file; a missing sound or word gives false or empty output.
    @Test
    public void saveSoundWritesTheEntrysSound() throws Exception {
        IEvrivoService evrivo = bind();
        File wav = File.createTempFile("hund", ".wav");
        // The sound id is read straight from the engine for index 14, so the bound call is checked
        // against the engine's own value.
        int soundId = service.dictionaryManager.getDictionary(369).engine.getSoundId(14);
        assertTrue(evrivo.saveSound(wav.getPath(), soundId, 369));
        System.out.println("sound " + soundId + ": " + wav.length() + " bytes");
        // A WAV file begins with the four ASCII bytes "RIFF".
        assertEquals("RIFF", new String(Files.readAllBytes(wav.toPath()), 0, 4, "US-ASCII"));
        assertFalse(evrivo.saveSound(wav.getPath(), 7, 369));
        assertEquals("", evrivo.getTranslation(Uri.parse("dict:/369#Xyz"), false));
    }

    // After the demo the bound service gives the licence page, not the article.
    @Test
    public void afterTheDemoTheLicencePageIsServed() throws Exception {
        AppTestSupport.installBase();
        // firstStart set to 1 ms after the epoch lies far before now, so the demo period counts as
        // over.
        Start.getSettings(RuntimeEnvironment.getApplication()).edit().putLong("firstStart", 1L).commit();
        // Only installBase runs here, not startApp, so the service is built against the installed
        // base without the main screen.
        service = Robolectric.buildService(RemoteEvriVoService.class).create().get();
        IEvrivoService evrivo = IEvrivoService.Stub.asInterface(service.onBind(new Intent("com.paragon.Iservice.IEvrivoService")));
        assertTrue(evrivo.getTranslation(Uri.parse("dict:/369#Brot"), true).contains("Die Testzeit ist abgelaufen"));
    }
}
