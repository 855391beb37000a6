package com.evrivo.duden.base_0369.german_german;

import android.content.Context;

import com.evrivo.engine.sldDictionary;
import com.evrivo.engine.sldTranslatorListener;

import java.io.File;
import java.io.IOException;

/**
 * Opens the base in Utils.getBaseDir through the engine, with the listeners that receive its
 * translations; the bundle stays null while there is no (readable) base.
 */
public class StartThread {
    private final Context context;
    private final sldTranslatorListener[] listeners;
    private Bundle bundle;

    public StartThread(Context context, sldTranslatorListener[] listeners) {
        this.context = context;
        this.listeners = listeners;
    }

    /** Opens the base unless it is open already. */
    public final synchronized void load() {
        File main = new File(Utils.getBaseDir(context), sldDictionary.MAIN_FILE);
        if (bundle != null || !main.exists()) return;
        try {
            bundle = new Bundle(new Dictionary(new sldDictionary(main, listeners)));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public final Bundle getBundle() {
        return bundle;
    }

    /** Forgets the opened base, so that the next load reads it again (after an update). */
    public final synchronized void reset() {
        bundle = null;
    }
}
