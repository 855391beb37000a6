package com.evrivo.duden.base_0369.german_german;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.RemoteCallbackList;

import com.evrivo.duden.base_0369.german_german.translation.StringBuilderTranslationConsumer;
import com.evrivo.duden.base_0369.german_german.translation.builder.BaseBuilder;
import com.evrivo.duden.base_0369.german_german.translation.builder.HtmlBuilder;
import com.evrivo.duden.base_0369.german_german.translation.builder.WrongBuilder;
import com.evrivo.engine.sldTranslatorListener;
import com.paragon.Iservice.IRemoteService;

import java.util.HashMap;

/**
 * Bound translation service: IEvrivoService translates dict:/<dictId>#<word> uris, IRemoteService
 * registers the callbacks told when a requested translation is ready. Translations run through
 * the service's own dictionaries, whose only listener is its HTML builder.
 */
public class RemoteEvriVoService extends Service {
    static HashMap translationCache = new HashMap();

    Bundle dictionaryManager;
    ServiceHandler serviceHandler;
    Uri pendingUri;
    final RemoteCallbackList callbacks = new RemoteCallbackList();
    BaseBuilder translationBuilder;
    private HtmlBuilder htmlBuilder;
    private HandlerThread worker;
    private EvrivoServiceBinder serviceBinder;
    private RemoteServiceBinder remoteBinder;

    @Override
    public void onCreate() {
        super.onCreate();
        worker = new HandlerThread("remote evrivo thread");
        worker.start();
        serviceHandler = new ServiceHandler(this, worker.getLooper());
        serviceBinder = new EvrivoServiceBinder(this);
        remoteBinder = new RemoteServiceBinder(this);
        // After the demo (or a lapsed activation) the licence page takes the article's place; pages
        // cached under an earlier licence state are dropped.
        translationCache.clear();
        htmlBuilder = Start.isExpired(this) || Start.isLapsed(this)
                ? new WrongBuilder(RegistrationHandler.getInstance(this), this)
                : new ServiceHtmlBuilder(this, RegistrationHandler.getInstance(this), this);
        translationBuilder = htmlBuilder;
        if (!ClientState.isInitialized()) {
            ClientState.initialize(Start.getClientConfig(this));
        }
        StartThread loader = new StartThread(this, new sldTranslatorListener[] {htmlBuilder, htmlBuilder, htmlBuilder});
        loader.load();
        dictionaryManager = loader.getBundle();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return IRemoteService.class.getName().equals(intent.getAction()) ? remoteBinder : serviceBinder;
    }

    @Override
    public void onDestroy() {
        callbacks.kill();
        worker.quit();
        super.onDestroy();
    }

    /** The dictionary of the word being translated. */
    final Dictionary findDictionary(WordItem item) {
        return item == null || dictionaryManager == null ? null : dictionaryManager.getDictionary(item.getDictId());
    }

    /**
     * Translates the word of a dict:/<dictId>#<word> uri and caches {main, side} output under
     * the uri; a word or dictionary that is not there gives empty output.
     */
    final synchronized void translate(Uri uri) {
        Dictionary dictionary = null;
        int index = -1;
        try {
            dictionary = dictionaryManager.getDictionary(Integer.parseInt(uri.getLastPathSegment()));
            index = dictionary.findWordIndex(uri.getFragment());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (dictionary != null && index >= 0 && index < dictionary.getWordCount()) {
            htmlBuilder.setWord(dictionary.getWordAt(index));
            htmlBuilder.setProgress(new EmptyTranslationProgress(this));
            try {
                dictionary.translate(index);
            } catch (Exception e) {
                e.printStackTrace();
                index = -1;
            }
        } else {
            index = -1;
        }
        if (index == -1) {
            htmlBuilder.setMainConsumer(new StringBuilderTranslationConsumer());
            htmlBuilder.setSideConsumer(new StringBuilderTranslationConsumer());
        }
        HtmlBuilder out = (HtmlBuilder) translationBuilder;
        translationCache.put(uri, new CharSequence[] {out.getMainOutput(), out.getSideOutput()});
    }
}
