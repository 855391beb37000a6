/*
 * Quits the load screen on a click.
 */
package com.evrivo.duden.base_0369.german_german;

import android.view.View;

final class LoadBaseUpdateListener implements View.OnClickListener {
    final LoadBase base;

    LoadBaseUpdateListener(LoadBase loadBase) {
        this.base = loadBase;
    }

    @Override
    public final void onClick(View view) {
        LoadBase.quit(this.base);
    }
}
