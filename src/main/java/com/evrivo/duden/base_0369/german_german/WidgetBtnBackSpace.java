package com.evrivo.duden.base_0369.german_german;

import android.view.View;
import android.widget.EditText;

/**
 * The backspace button of the main screen: a click deletes the character before the cursor of
 * the input, a long press clears the text before the cursor.
 */
public class WidgetBtnBackSpace {
    final EditText editText;
    /** Takes the focus back after a click, so that the input goes on searching. */
    final View focusView;
    final View.OnLongClickListener longClickListener;

    public WidgetBtnBackSpace(Start start, int id, EditText editText) {
        this.editText = editText;
        this.focusView = editText;
        this.longClickListener = new ClearTextLongClickListener(start, editText);
        View button = start.findViewById(id);
        button.setOnClickListener(new BackSpaceClickListener(this));
        button.setOnLongClickListener(new BackSpaceLongClickListener(this));
    }

    /** Before the delete key: the input takes the focus, with the cursor at the end unless one is set. */
    final void onDeletePressed() {
        if (!editText.isFocused()) {
            editText.requestFocus();
            editText.setSelection(editText.length());
        }
    }
}
