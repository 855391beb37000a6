/*
 * Background service that answers dictionary requests sent as intents. onCreate starts a worker
 * thread, builds the handler on its looper and runs init, which creates the translation, listeners
 * and shared client state and loads the startup bundle. onStart retries init while no bundle is
 * loaded. When init still fails, the request's reply broadcast is posted to the handler as message
 * 3. Otherwise the action is mapped to message code 1, 2, 4 or 5 and queued, so all work runs on
 * the worker thread in arrival order.
 */
package com.evrivo.duden.base_0369.german_german.remote;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.view.WindowManager;

import com.evrivo.duden.base_0369.german_german.Bundle;
import com.evrivo.duden.base_0369.german_german.ClientState;
import com.evrivo.duden.base_0369.german_german.Dictionary;
import com.evrivo.duden.base_0369.german_german.PhoneticRenderer;
import com.evrivo.duden.base_0369.german_german.Start;
import com.evrivo.duden.base_0369.german_german.StartThread;
import com.evrivo.duden.base_0369.german_german.Translation;
import com.evrivo.engine.sldTranslatorListener;
import com.evrivo.lvl.EvrivoLicenseChecker;

public class EvrivoService extends Service {
    public Dictionary dictionary;
    private ServiceHandler handler;
    Translation translation;
    private sldTranslatorListener listeners[];
    Bundle startupBundle;

    /**
     * Copies the request extras into the message's data bundle under the handler's key names:
     * contentType becomes type and articleId becomes wordId. Missing ints default to -1 and
     * missing strings to null. The action string is stored with them.
     */
    private static Message buildMessage(Intent intent, int what, String action) {
        String word = intent.getStringExtra("word");
        String contentType = intent.getStringExtra("contentType");
        int articleId = intent.getIntExtra("articleId", -1);
        int dictId = intent.getIntExtra("dictId", -1);
        String dir = intent.getStringExtra("dir");
        Message message = new Message();
        message.what = what;
        android.os.Bundle bundle = message.getData();
        bundle.putString("word", word);
        bundle.putString("type", contentType);
        bundle.putInt("wordId", articleId);
        bundle.putInt("dictId", dictId);
        bundle.putString("dir", dir);
        bundle.putString("action", action);
        return message;
    }

    private boolean init() {
        translation = new ServiceTranslation(this, this);
        boolean registered = false;
        // Registration needs both the app's own check and a positive license result; if either
        // fails, the unregistered listener set is created.
        if(Start.isRegistered(this) && EvrivoLicenseChecker.getInstance(getBaseContext()).isLicensed()){
            registered = true;
        }
        listeners = Start.createListeners(this, translation, registered);
        // Client state is shared across the process, so it is set up only once, and the screen
        // width is taken from the default display at that moment.
        if (!ClientState.isInitialized()) {
            ClientState.initialize(Start.getClientConfig(this));
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            ClientState.setScreenWidth(wm.getDefaultDisplay().getWidth());
            PhoneticRenderer.init(this);
        }
        StartThread loader = new StartThread(this, listeners);
        loader.load();
        startupBundle = loader.getBundle();
        // Success means the loader produced a bundle; a non-null startupBundle is what lets
        // onStart skip re-initializing.
        return startupBundle != null;
    }

    /**
     * Maps a request action to its reply broadcast by suffix, and returns null for a null action
     * or an unknown suffix. Example: an action ending in GET_ARTICLE maps to RECEIVE_ARTICLE.
     */
    static String actionToBroadcast(String action) {
        String broadcast = null;
        if(action != null){
            if(action.endsWith("GET_INFO"))
                broadcast = "com.paragon.evrivo.action.RECEIVE_INFO";
            else 
            if(action.endsWith("GET_ALL_INFO"))
                broadcast = "com.paragon.evrivo.action.RECEIVE_ALL_INFO";
            else 
            if(action.endsWith("GET_ARTICLE"))
                broadcast = "com.paragon.evrivo.action.RECEIVE_ARTICLE";
            else 
            if(action.endsWith("GET_ARTICLE_NAME"))
                broadcast = "com.paragon.evrivo.action.RECEIVE_ARTICLE_NAME";
            else 
            if(action.endsWith("FIND_ARTICLES"))
                broadcast = "com.paragon.evrivo.action.RECEIVE_FIND_ARTICLES";
        }
        return broadcast;
    }

    public IBinder onBind(Intent intent) {
        // Binding is refused, so clients reach this service only by starting it with intents.
        return null;
    }

    public void onCreate() {
        super.onCreate();
        // Worker thread for the request handler
        HandlerThread ht = new HandlerThread("evrivo thread");
        // The thread is started first so that getLooper returns a live looper for the handler.
        ht.start();
        handler = new ServiceHandler(this, ht.getLooper());
        // A failed init leaves startupBundle null, which makes onStart try again.
        init();
    }

    public void onDestroy() {
        super.onDestroy();
        // Quitting the looper ends the worker thread; any messages still queued are dropped.
        handler.getLooper().quit();
    }

    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        // A null intent is treated as having no action.
        String action = intent == null ? null : intent.getAction();
        if(startupBundle == null)
            if(!init()){
                String broadcast = actionToBroadcast(action);
                if(broadcast != null){
                    // Message 3 carries the reply broadcast name as obj and 3 in arg1; it is sent
                    // only when the action has a known reply.
                    Message.obtain(handler, 3, 3, 0, broadcast).sendToTarget();
                }
                // After a failed init, the request itself is not processed.
                return ;
            }
        if(action == null)
            return;
        // An action must equal the package prefix plus a constant's name exactly. Both info
        // requests share message 1, with the language in obj and the action in the data bundle to
        // tell them apart.
        if(action.equals("com.evrivo.duden.base_0369.german_german." + ActionType.GET_INFO) || action.equals("com.evrivo.duden.base_0369.german_german." + ActionType.GET_ALL_INFO)){
            String language = intent.getStringExtra("language");
            Message message = new Message();
            message.what = 1;
            message.obj = language;
            message.getData().putString("action", action);
            handler.sendMessage(message);
        } else
        if(action.equals("com.evrivo.duden.base_0369.german_german." + ActionType.GET_ARTICLE)){
            // Article, article-name and find requests map to codes 2, 4 and 5 and carry the full
            // extras bundle; any other action is ignored.
            handler.sendMessage(buildMessage(intent, 2, action));
        } else
        if(action.equals("com.evrivo.duden.base_0369.german_german." + ActionType.GET_ARTICLE_NAME)){
            handler.sendMessage(buildMessage(intent, 4, action));
        } else
        if(action.equals("com.evrivo.duden.base_0369.german_german." + ActionType.FIND_ARTICLES))
            handler.sendMessage(buildMessage(intent, 5, action));
    }
}
