/*
 * Drives the translation WebView and its word history. position indexes history: showNext and
 * showPrevious move it by one and render the word there, and updateNavButtons enables the menu
 * items from it. The constructor configures the WebView and installs its client, long-click and
 * key listeners. ProgressHandler shows and hides a progress dialog in response to messages 0, 13
 * and 14.
 */
package com.evrivo.duden.base_0369.german_german;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.evrivo.duden.base_0369.german_german.translation.builder.BaseBuilder;

public class WindowTranslate implements ITranslationTarget {
	
	TranslateStateCallback callback;
	int position;
	HistorySimple history;
	private Handler progressHandler;
	private WebView webView;
	boolean standalone;
	Launcher launcher;
	Activity activity;
	
	public WindowTranslate(Activity activity, WebView webView, boolean standalone) {
		position = 0;
		history = new HistorySimple((byte) 0);
		this.activity = activity;
		this.webView = webView;
		this.standalone = standalone;
		progressHandler = new ProgressHandler(this.activity);
		launcher = ((EvriVoApplication)this.activity.getApplication()).getLauncher(this.activity);
		this.webView.getSettings().setJavaScriptEnabled(true);
		this.webView.getSettings().setLightTouchEnabled(true);
		this.webView.getSettings().setCacheMode(WebSettings.LOAD_NORMAL);
		this.webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		this.webView.setFocusable(true);
		this.webView.setFocusableInTouchMode(true);
		this.webView.setWebViewClient(new TranslateWebViewClient(this));
		this.webView.setOnLongClickListener(new TranslateLongClickListener(this));
		this.webView.setOnKeyListener(new TranslateKeyListener(this));
	}
	
	// Resets the history position
	static int resetPosition(WindowTranslate translate) {
		translate.position = 0;
		return 0;
	}
	
	// Runs the garbage collector when the current builder asks for it
	static void runGcIfNeeded(WindowTranslate translate) {
		// A collection runs only when a builder exists and reports isTooLarge.
		BaseBuilder builder = translate.launcher.getBuilder();
		if (builder != null && builder.isTooLarge()) {
			Log.d("EvriVo", "run gc ++++ ");
			Runtime.getRuntime().gc();
		}
	}
	
	public final Handler getProgressHandler() {
		return progressHandler;
	}
	
	/**
	 * Stops any load and releases the builder first, then opens a marked item as an article by
	 * block and dictionary id, or translates an unmarked one.
	 */
	private void showWord() {
		stopLoading();
		clearSelection();
		WordItem item = history.get(position);
		if (item.isMarked()) launcher.openArticle(item.getBlockId(), item.getDictId());
		else launcher.translate(item);
	}
	
	public final void stopLoading() {
		webView.stopLoading();
		// Loading empty HTML after stopLoading blanks the view.
		webView.loadData("","text/html", "UTF-8");
	}
	
	public final void updateNavButtons(MenuItem next, MenuItem previous) {
		next.setEnabled(true);
		previous.setEnabled(true);
		int size = history.size();
		// Both items start enabled. For example, size 3 at position 2 disables only next, position
		// 0 disables previous, and a single entry disables both.
		if (position > 0) {
			if (position == size-1) next.setEnabled(false);
			else {
				next.setEnabled(true);
				previous.setEnabled(true);
			}
		} else if (size == 1) {
			next.setEnabled(false);
			previous.setEnabled(false);
		} else {
			previous.setEnabled(false);
		}
	}
	
	public final void setCallback(TranslateStateCallback callback) {
		this.callback = callback;
	}
	
	public final void loadHtml(String html) {
		// Relative references in the HTML resolve against this fixed base URL.
		webView.loadDataWithBaseURL("fake:/translation", html, "text/html", "UTF-8", null);
	}
	
	public final void clearSelection() {
		if (launcher.getBuilder() != null) {
			launcher.getBuilder().release();
		}
	}
	
	public final void showNext() {
		// Steps forward, and undoes the step if it would pass the end, so position stays inside
		// history.
		position = position + 1;
		if (position < history.size()) showWord();
		else position = position - 1;
	}
	
	public final void showPrevious() {
		// Steps back, and undoes the step if it would go below 0.
		position = position - 1;
		if (position >= 0) showWord();
		else position = position + 1;
	}
	
	public final WordItem getCurrentWord() {
		return history.getCurrent();
	}

	public static class ProgressHandler extends Handler
	{

		@Override
		public void handleMessage(Message message)
		{
			// Message 0 delays showing by one second through message 13. The dialog is not
			// cancelable, so only message 14 hides it; both steps skip a finishing activity.
			switch (message.what)
			{
				case 0:
					// Start show progress timer
					sendMessageDelayed(obtainMessage(13), 1000L);
					break;

				case 13:
					// Show progress
					if (progressDialog == null || (!progressDialog.isShowing()) && !activity.isFinishing())
					{
						progressDialog.show();
					}
					break;

				case 14:
					// Hide progress
					if (progressDialog != null && progressDialog.isShowing() && !activity.isFinishing())
					{
						progressDialog.dismiss();
					}
					break;

				default:
					super.handleMessage(message);
					break;
			}
		}

		Activity activity;

		ProgressDialog progressDialog;

		public ProgressHandler(Activity activity)
		{
			super();

			this.activity = activity;
			progressDialog = new ProgressDialog(activity);
			progressDialog.setMessage(activity.getString(R.string.progress));
			progressDialog.setIndeterminate(true);
			progressDialog.setCancelable(false);
		}
	}
}
