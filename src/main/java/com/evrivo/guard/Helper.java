/*
 * Starts a guard request and persists the two values its answer updates, both kept in the settings
 * returned by Start.getSettings.
 */
package com.evrivo.guard;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.evrivo.duden.base_0369.german_german.Start;

public class Helper {
    public static void sendGuardRequest(Context context, String serial, Handler h) {
        // Reply message bound to h; GuardAnswerHandler sends it after handling the answer.
        Message answer = Message.obtain(h);
        Request request = RequestUtils.buildRequest(context, serial);
        // The answer handler runs on the main looper, so its preference writes and dialog happen
        // on the UI thread.
        new HttpEngine().execute(request, new GuardAnswerHandler(Looper.getMainLooper(), context, answer));
    }

    public static boolean setLastActivation(Context context, long value) {
		SharedPreferences p = Start.getSettings(context);
		SharedPreferences.Editor ed = p.edit();
		ed.putLong("lastActivation", value);
		// commit writes synchronously and returns whether the write succeeded.
		return ed.commit();	
	}

	public static boolean setSerialNumber(Context context, String sn) {
		SharedPreferences p = Start.getSettings(context);
		SharedPreferences.Editor ed = p.edit();
		// A null sn, as the revocation path passes, removes the "sn" entry.
		ed.putString("sn", sn);
		return ed.commit();
	}
}
