/*
 * Builds the guard request: a GET carrying protocol 3, the Blowfish-encrypted device identifier,
 * the device model and the encrypted serial. The device identifier is computed once per process
 * and cached in the static uuid; once computed it is stored under device_id, so later launches
 * reuse it. blowfishProcess and encryptString provide a separate byte-level Blowfish path with a
 * key generated in code.
 */
package com.evrivo.guard;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.evrivo.duden.base_0369.german_german.Start;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

public class RequestUtils { 

    /**
     * Cache shared by all calls; null until getDeviceId2 first fills it.
     */
    protected static UUID uuid = null;

    public static Request buildRequest(Context context, String serial) {
        Request request = new Request(Request.Type.HTTP_GET);
        // This local shadows the static field and holds its string form.
        String uuid = getDeviceId2(context); 
        request.addParameter("protocol", "3", false);
        // The true flag marks the encrypted values p1 and p3; the plain values pass false.
        request.addParameter("p1", Blowfish.encrypt(uuid), true);
        request.addParameter("p2", Build.MODEL, false);
        request.addParameter("p3", Blowfish.encrypt(serial), true);
        return request;
    }
        
    private static String getDeviceId2(Context context) {
        // Preferences are read only while the static cache is empty.
        if (uuid == null) {
        	SharedPreferences prefs = Start.getSettings(context);

        	String id = prefs.getString("device_id", null);
        	if (id != null) {
        		// A stored value that is not a valid UUID string makes fromString throw, and that
        		// is not caught here.
        		uuid = UUID.fromString(id);
        	}
        	else {
        		String deviceId = null;
                TelephonyManager tm;
                WifiManager wm;
                tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                try {
                    // Without READ_PHONE_STATE (not declared) getDeviceId throws SecurityException
                    deviceId = tm.getDeviceId();
                    // Fallback order is telephony id, then Wi-Fi MAC address, then ANDROID_ID; the
                    // constant values checked for the first and last are treated like missing
                    // ones.
                    if (deviceId == null || deviceId.equals("0000000000000") || TextUtils.isEmpty(deviceId)) {
                        wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                        if (wm == null || wm.getConnectionInfo() == null || wm.getConnectionInfo().getMacAddress() == null) {
                            String android_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                            if ( android_id == null || "9774d56d682e549c".equals(android_id)) {
                                deviceId = null;
                            } else {
                                deviceId = android_id;
                            }
                        } else {
                            deviceId = wm.getConnectionInfo().getMacAddress();
                        }
                    }
    
                    // Without any usable hardware id a random one is used
                    uuid = deviceId != null ? UUID.nameUUIDFromBytes(deviceId.getBytes("utf8")) : UUID.randomUUID();
                } catch (Exception ex) {
                    // Any exception, for example from a null TelephonyManager, falls back to a
                    // random UUID.
                    uuid = UUID.randomUUID();
                }
                // Persisting the result keeps the id stable across launches even when it was
                // random.
                prefs.edit().putString("device_id", uuid.toString()).commit();
        	}
        }
        return uuid.toString();
    }
    
    
    /**
     * Returns null if UTF-8 is reported unsupported or if blowfishProcess fails.
     */
    public static byte[] encryptString(String value) {
        byte[] result = null;
        try {
            result = blowfishProcess(value.getBytes("UTF-8"), true);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * forward is passed straight to Blowfish.process; null is returned when setKey or process
     * throws.
     */
    public static byte[] blowfishProcess(byte[] mes, boolean forward) {
        Blowfish cipher = new Blowfish();
        try {
            // The 56-byte key is rebuilt on every call from a polynomial of the index, reduced mod
            // 256 and narrowed to byte.
            byte[] key = new byte[56];
            int mod = 256;
            for (int i=0; i<56; i++) {
                key[i] = (byte)((i*i*i - i*2*i + i*7)%mod);
            }
            cipher.setKey(key);
            return cipher.process(mes, forward);
        } catch (BlowfishException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
