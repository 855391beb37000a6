// Stand-in for the market licence checker (com.evrivo.lvl), outside code that cannot be had: it never finds a licence.
package com.evrivo.lvl;

import android.content.Context;

public class EvrivoLicenseChecker {
    private static EvrivoLicenseChecker instance;

    private EvrivoLicenseChecker() {
    }

    public static synchronized EvrivoLicenseChecker getInstance(Context context) {
        if (instance == null) instance = new EvrivoLicenseChecker();
        return instance;
    }

    /** The licence server is not reachable from here: no licence, ever. */
    public boolean isLicensed() {
        return false;
    }

    public void release() {
    }
}
