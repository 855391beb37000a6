package com.evrivo.duden.base_0369.german_german;

import android.view.View;

final class LoadBaseShowListListener implements View.OnClickListener {
    final LoadBase base;

    LoadBaseShowListListener(LoadBase loadBase) {
        this.base = loadBase;
    }

    @Override
    public final void onClick(View view) {
        this.base.secondPage.setVisibility(8);
        this.base.firstPage.setVisibility(0);
        this.base.step = 1;
    }
}
