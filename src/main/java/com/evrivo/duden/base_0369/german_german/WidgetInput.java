/*
 * Wraps the main screen's EditText. The constructor finds it in Start's layout, attaches a
 * KeyboardManager in the keyboard mode from settings, applies the app typeface, and installs
 * touch, text, key and focus listeners. showKeyboard and hideKeyboard pass the EditText to that
 * manager.
 */
package com.evrivo.duden.base_0369.german_german;

import android.widget.EditText;

public class WidgetInput {
    EditText editText;

    public final EditText getEditor() {
		return editText;
	}

    private KeyboardManager keyboardManager;
	Start start;
	
	private boolean active;
	
	public WidgetInput(Start start) {
		active = false;
		this.start = start;
		editText = (EditText) start.findViewById(R.id.TextEdit);
		keyboardManager = new KeyboardManager(this.start);
		keyboardManager.attach(editText, this.start.getSettings().getKeyboardMode());
		editText.setTypeface(Utils.getTypeface(this.start));
		editText.setOnTouchListener(new InputTouchListener(this));
		editText.addTextChangedListener(new InputTextWatcher(this));
		editText.setOnKeyListener(new InputKeyListener(this));
		editText.setOnFocusChangeListener(new InputFocusListener(this));
	}
	
	public final void setText(String text) {
		// A null argument is ignored, so the current text stays.
		if (text != null) {
			editText.setText(text);
		}
	}
	
	public final void showKeyboard() {
		if (keyboardManager != null) {
			keyboardManager.show(editText);
		}
	}
	
	public final void hideKeyboard() {
		if (keyboardManager != null) {
			keyboardManager.hide(editText);
		}
	}
	
	public final void refreshKeyboard() {
		if (keyboardManager != null) {
			// Re-attaching reads the keyboard mode from settings again, so a changed mode takes
			// effect.
			keyboardManager.attach(editText, start.getSettings().getKeyboardMode());
		}
	}
}
