/*
 * Service that gathers info from every package answering the shared MAIN action and sends it out
 * again as one answer. onCreate registers an InfoReceiver for RECEIVE_ALL_INFO in this app's
 * category. onStart, when no round is running, resets the counters and the map, starts each
 * package's GET_ALL_INFO service and leaves the receiver to count the replies. The collecting
 * flag, the counters and the map are shared with the receiver and decide when the combined
 * RECEIVE_SERVICES broadcast goes out.
 */
package com.evrivo.duden.base_0369.german_german.remote;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ManagerService extends Service {
    HashMap bundles;
    boolean collecting = false;
    private BroadcastReceiver receiver;
    int expectedCount;
    int receivedCount;

    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onCreate() {
        super.onCreate();
        receiver = new InfoReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.paragon.evrivo.action.RECEIVE_ALL_INFO");
        filter.addCategory("com.evrivo.duden.base_0369.german_german");
        registerReceiver(receiver, filter);
    }

    public void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        // A start while a round is running is ignored rather than restarting the counts.
        if (!collecting) {
            collecting = true;
            PackageManager packageManager = getPackageManager();
            intent = new Intent("com.paragon.all_evrivo.action.MAIN");
            List<ResolveInfo> activityList = packageManager.queryIntentActivities(intent, 0);
            ArrayList<String> packageNames = new ArrayList<String>();
            for (ResolveInfo info : activityList) packageNames.add(info.activityInfo.packageName);
            expectedCount = packageNames.size();
            receivedCount = 0;
            bundles = new HashMap();
            // Each request targets one package through setPackage. A package with several matching
            // activities is listed once per activity, so it is asked and counted once per
            // activity.
            for (String packageName : packageNames) startService(new Intent(packageName + ".GET_ALL_INFO").setPackage(packageName));
            if (expectedCount == 0) { // no answer will come: the empty list goes out at once
                collecting = false;
                sendBroadcast(new Intent("com.paragon.evrivo.action.RECEIVE_SERVICES").putExtra("names", new String[0]));
            }
        }
    }
}
