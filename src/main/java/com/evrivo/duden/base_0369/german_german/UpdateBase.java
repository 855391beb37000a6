package com.evrivo.duden.base_0369.german_german;

import android.content.Context;
import android.text.TextUtils;

import com.evrivo.engine.sldDictionary;

import java.io.File;

/** Whether the base can be fetched (a download server is set) and has to be (it is missing). */
final class UpdateBase {
    private final Context context;

    UpdateBase(Context context) {
        this.context = context;
    }

    /** The address of the base download server: setting "loadbase.url", default R.string.loadbase_url. */
    static String getServerUrl(Context context) {
        return Start.getSettings(context).getString("loadbase.url", context.getString(R.string.loadbase_url));
    }

    final boolean isAvailable() {
        return !TextUtils.isEmpty(getServerUrl(context));
    }

    final boolean isNeeded() {
        return !new File(Utils.getBaseDir(context), sldDictionary.MAIN_FILE).isFile();
    }
}
