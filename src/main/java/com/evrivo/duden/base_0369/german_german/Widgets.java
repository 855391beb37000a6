/*
 * Builds and owns the main screen's widgets: the input, a PenReaderView that uses the input's
 * EditText as its external editor, a backspace button bound to the same EditText, and the title.
 */
package com.evrivo.duden.base_0369.german_german;

import android.util.Log;
import android.view.View;

import com.application.PenReaderInApp.PenReaderView;

public class Widgets {
	
	private boolean initialized;
	
	private WidgetInput input;
	
	private WidgetBtnBackSpace backSpace;
	
	private WidgetTitle title;
	
	private PenReaderView penReaderView;
	
	public Widgets(Start start) {
		// initialized becomes true only after every widget is built, so a throw during
		// construction leaves it false.
		initialized = false;
		// The input is created first because the pen reader and the backspace button both take its
		// EditText.
		input = new WidgetInput(start);
		String penReaderPath = Utils.getPenReaderPath(start);
		Log.d(WidgetInput.class.toString(), start.getFilesDir().getAbsolutePath() + '/' + "lib" + '/');
		penReaderView = new PenReaderView(start, new PenreaderCallback(new PenreaderAdapter(this, start)), penReaderPath, true, R.drawable.background_pan_button, R.drawable.background_pan_button_wide);
		penReaderView.setExternalEditText(input.getEditor());
		backSpace = new WidgetBtnBackSpace(start, R.id.ButtonBackspace, input.getEditor());
		title = new WidgetTitle(start);
		initialized = true;
	}
	
	public final boolean isInitialized() {
		return initialized;
	}
	
	/**
	 * Drops the input, backspace and title references and clears initialized; those getters return
	 * null afterwards.
	 */
	public final void release() {
		input = null;
		backSpace = null;
		title = null;
		initialized = false;
	}
	
	public final WidgetTitle getTitle() {
		return title;
	}
	
	public final WidgetInput getInput() {
		return input;
	}
	
	public final WidgetBtnBackSpace getBackSpace() {
		return backSpace;
	}
	
	public final View getPenReaderView() {
		return penReaderView;
	}
}
