/*
 * Moves the load screen to its second page on a click.
 */
package com.evrivo.duden.base_0369.german_german;

import android.view.View;

final class LoadBaseStartListener implements View.OnClickListener {
    final LoadBase base;

    LoadBaseStartListener(LoadBase loadBase) {
        this.base = loadBase;
    }

    @Override
    public final void onClick(View view) {
        LoadBase.showSecondPage(this.base);
    }
}
