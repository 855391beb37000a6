/*
 * Search item that starts the Googles app by package name, or shows an install dialog when that
 * package is missing. It always reports itself available; the install check happens only at launch
 * time, and openMarketPage opens the market search page for the package.
 */
package com.evrivo.quickaction.items;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.evrivo.duden.base_0369.german_german.R;
import com.evrivo.duden.base_0369.german_german.Utils;

/**
 * Class let the user make search using googles if available.
 */
public class GooglesItem implements ISearchItem {

    Activity activity;

    public GooglesItem (Activity activity) {
        this.activity = activity;
    }

    static void openMarketPage(GooglesItem item) {
        Utils.openUrl(item.activity, "http://market.android.com/search?q=com.google.android.apps.unveil");
    }

    /**
     * getPackageInfo throws NameNotFoundException for a missing package, which is turned into
     * false.
     */
    private boolean isInstalled() {
        boolean installed = false;
        PackageManager pm = this.activity.getPackageManager();
        try {
            pm.getPackageInfo("com.google.android.apps.unveil", 0);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return installed;
    }

    @Override
    public final boolean isAvailable() {
        // Always true, so the Googles entry is always offered and a missing app is handled in
        // launch.
        return true;
    }

    @Override
    public final void launch() {
        if (isInstalled()) {
            try {
                PackageManager pm = this.activity.getPackageManager();
                Intent startIntent = pm.getLaunchIntentForPackage("com.google.android.apps.unveil");
                // Request code 5 separates this result from the voice search, which uses 3.
                this.activity.startActivityForResult(startIntent, 5);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            Utils.showDialog(this.activity, this.activity.getString(R.string.its_time_to_install_googles), new GooglesInstallListener(this));
        }
    }
}
