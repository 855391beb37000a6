package com.evrivo.duden.base_0369.german_german;

import android.app.Activity;
import android.app.Application;

/**
 * Holds the one Launcher of the process (made on the main thread, whose looper its handler uses).
 */
public class EvriVoApplication extends Application {
    private Launcher launcher;

    @Override
    public void onCreate() {
        super.onCreate();
        getLauncher();
    }

    public Launcher getLauncher() {
        if (launcher == null) launcher = new Launcher(this);
        return launcher;
    }

    /** The launcher, used by activity (a screen above the main one). */
    public Launcher getLauncher(Activity activity) {
        Launcher launcher = getLauncher();
        if (activity != launcher.activity) launcher.parentActivity = activity;
        return launcher;
    }
}
