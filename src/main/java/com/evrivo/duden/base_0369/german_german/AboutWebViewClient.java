/*
 * Sends every link tapped in the about page's WebView to WindowBuy.openUrl; returning true stops
 * the WebView from loading the link itself.
 */
package com.evrivo.duden.base_0369.german_german;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class AboutWebViewClient extends WebViewClient {

		final AboutActivity activity;

		AboutWebViewClient(AboutActivity activity)
		{
			super();
			this.activity = activity;
		}

		@Override
		public final boolean shouldOverrideUrlLoading(WebView view, String url)
		{
			WindowBuy.openUrl(activity, url);
			return true;
		}
	}
