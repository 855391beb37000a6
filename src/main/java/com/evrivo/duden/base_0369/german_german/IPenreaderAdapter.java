package com.evrivo.duden.base_0369.german_german;

import android.view.MotionEvent;

/**
 * What the pen reader needs from the main screen: the current dictionary and the word list's
 * touch handling.
 */
interface IPenreaderAdapter {

    Dictionary getDictionary();

    void dispatchTouch(MotionEvent event);
}
