package com.evrivo.duden.base_0369.german_german;

import android.view.MotionEvent;

/**
 * Handed to the pen reader view; passes its requests on to the main screen's adapter.
 */
public final class PenreaderCallback {
    private final IPenreaderAdapter adapter;

    PenreaderCallback(PenreaderAdapter adapter) {
        this.adapter = adapter;
    }

    public final Dictionary getDictionary() {
        return adapter.getDictionary();
    }

    public final void dispatchTouch(MotionEvent event) {
        adapter.dispatchTouch(event);
    }
}
