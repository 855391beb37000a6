// Stand-in for the PenReader handwriting view (outside library; recognition cannot be had): a plain panel without recognition.
package com.application.PenReaderInApp;

import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.evrivo.duden.base_0369.german_german.PenreaderCallback;
import com.evrivo.duden.base_0369.german_german.Start;

public class PenReaderView extends LinearLayout {

    private final PenreaderCallback callback;

    public PenReaderView(Start start, PenreaderCallback callback, String path, boolean panButton, int background,
            int backgroundWide) {
        super(start);
        this.callback = callback;
        setOrientation(VERTICAL);
        setBackgroundResource(background);
        setMinimumHeight((int) (120 * start.getResources().getDisplayMetrics().density));
        setVisibility(GONE);
    }

    /** Without recognition nothing is written into the EditText. */
    public final void setExternalEditText(EditText editText) {
    }

    /** Without recognition, strokes on the panel are handed on to the word list. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        callback.dispatchTouch(event);
        return true;
    }
}
