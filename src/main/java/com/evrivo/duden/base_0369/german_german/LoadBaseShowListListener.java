/*
 * Switches the load screen back from its second page to the first and resets the step to 1.
 */
package com.evrivo.duden.base_0369.german_german;

import android.view.View;

final class LoadBaseShowListListener implements View.OnClickListener {
    final LoadBase base;

    LoadBaseShowListListener(LoadBase loadBase) {
        this.base = loadBase;
    }

    @Override
    public final void onClick(View view) {
        this.base.secondPage.setVisibility(View.GONE);
        this.base.firstPage.setVisibility(View.VISIBLE);
        this.base.step = 1;
    }
}
