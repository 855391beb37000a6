package com.evrivo.duden.base_0369.german_german;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The registration state: the engine's registration data (per base id, in the settings), whether a
 * serial the engine accepted was activated by the guard, and the messages about it for the user.
 */
public final class RegistrationHandler {
    private static RegistrationHandler instance;
    private final Context context;
    /** Without a context the engine's data lives here only. */
    private final HashMap<Integer, int[]> data = new HashMap<Integer, int[]>();
    private final ArrayList<String> messages = new ArrayList<String>();
    private boolean activated;

    private RegistrationHandler(Context context) {
        this.context = context;
    }

    /** The shared handler; a null context gives the one made before (or one without a context). */
    public static synchronized RegistrationHandler getInstance(Context context) {
        Context app = context == null ? null : context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || app != null && instance.context != app) instance = new RegistrationHandler(app);
        return instance;
    }

    private SharedPreferences settings() {
        return context == null ? null : Start.getSettings(context);
    }

    /** The engine's registration data of base id into data; false when none was saved. */
    public synchronized boolean load(int id, int[] target) {
        SharedPreferences settings = settings();
        String saved = settings == null ? null : settings.getString("reg." + id, null);
        int[] values = saved == null ? data.get(id) : parse(saved);
        if (values == null) return false;
        System.arraycopy(values, 0, target, 0, Math.min(values.length, target.length));
        return true;
    }

    public synchronized void save(int id, int[] values) {
        data.put(id, values.clone());
        SharedPreferences settings = settings();
        if (settings == null) return;
        StringBuilder text = new StringBuilder();
        for (int value : values) text.append(text.length() == 0 ? "" : ",").append(value);
        settings.edit().putString("reg." + id, text.toString()).commit();
    }

    private static int[] parse(String text) {
        String[] parts = TextUtils.split(text, ",");
        int[] values = new int[parts.length];
        for (int i = 0; i < parts.length; i++) values[i] = Integer.parseInt(parts[i].trim());
        return values;
    }

    /** A serial is stored and the guard activated it (set by SerialCheckActivity). */
    public boolean isRegistered() {
        SharedPreferences settings = settings();
        if (settings == null) return activated;
        return settings.getBoolean("activated", false) && settings.getString("sn", null) != null;
    }

    public void setActivated(boolean activated) {
        this.activated = activated;
        SharedPreferences settings = settings();
        if (settings != null) settings.edit().putBoolean("activated", activated).commit();
    }

    public synchronized void addMessage(String message) {
        if (!TextUtils.isEmpty(message)) messages.add(message);
    }

    /** The messages collected so far, one a line, in a dialog on the screen in front (else a toast). */
    public void show() {
        String text;
        synchronized (this) {
            if (messages.isEmpty()) return;
            text = TextUtils.join("\n", messages);
            messages.clear();
        }
        Activity activity = DialogUtils.getInstance().getActivity();
        if ((activity == null || activity.isFinishing()) && context instanceof EvriVoApplication) {
            activity = ((EvriVoApplication) context).getLauncher().activity;
        }
        if (activity != null && !activity.isFinishing()) {
            new AlertDialog.Builder(activity).setTitle(R.string.licence_register_title).setMessage(text)
                    .setPositiveButton(android.R.string.ok, null).show();
        } else if (context != null) {
            Toast.makeText(context, text, Toast.LENGTH_LONG).show();
        }
    }
}
