// Stand-in for the PenReader handwriting view (outside library; recognition cannot be had): a plain panel that writes the text given to it into the external EditText.
package com.application.PenReaderInApp;

import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.evrivo.duden.base_0369.german_german.PenreaderCallback;
import com.evrivo.duden.base_0369.german_german.Start;

public class PenReaderView extends LinearLayout {

    private final PenreaderCallback callback;
    private final String path;
    private EditText externalEditText;

    public PenReaderView(Start start, PenreaderCallback callback, String path, boolean panButton, int background,
            int backgroundWide) {
        super(start);
        this.callback = callback;
        this.path = path;
        setOrientation(VERTICAL);
        setBackgroundResource(background);
        setMinimumHeight((int) (120 * start.getResources().getDisplayMetrics().density));
        setVisibility(GONE);
    }

    public final void setExternalEditText(EditText editText) {
        externalEditText = editText;
    }

    public final String getPath() {
        return path;
    }

    /** Writes recognized text into the external EditText at its cursor, as the real view does. */
    public final void write(String text) {
        if (externalEditText == null) {
            return;
        }
        int at = Math.max(externalEditText.getSelectionStart(), 0);
        externalEditText.getText().insert(at, text);
    }

    /** Without recognition, strokes on the panel are handed on to the word list. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        callback.dispatchTouch(event);
        return true;
    }
}
