package com.evrivo.duden.base_0369.german_german;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Shows and hides the soft keyboard of an input; in mode 1 (hardware keys, pen reader) it stays hidden.
 */
public final class KeyboardManager {
    private final InputMethodManager manager;
    private int mode;

    public KeyboardManager(Context context) {
        manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public final void attach(EditText editText, int mode) {
        this.mode = mode;
        if (mode != 0) hide(editText);
    }

    public final void show(EditText editText) {
        if (mode == 0) manager.showSoftInput(editText, 0);
    }

    public final void hide(EditText editText) {
        manager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
