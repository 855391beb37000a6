package com.evrivo.duden.base_0369.german_german;

import android.app.ListActivity;
import android.os.Handler;

import java.util.HashMap;

/**
 * A list screen whose rows may ask for their content later: a row waiting is kept in
 * pendingHolders under the message that will bring it (message 0: "dictId", "position").
 */
public class BaseActivity extends ListActivity {
    final HashMap pendingHolders = new HashMap();
    Adp translationAdapter;
    final Handler holderHandler = new BaseActivityHandler(this);
}
