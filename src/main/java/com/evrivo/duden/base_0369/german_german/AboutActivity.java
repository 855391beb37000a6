/*
 * Builds an About page as HTML text once, at creation, and loads it into a WebView that fills the
 * screen. The page shows the title and app version, then the current dictionary's name, details
 * and word count when a dictionary is open, then a fixed text and a link. Every text except the
 * link is HTML-encoded through enc.
 */
package com.evrivo.duden.base_0369.german_german;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

/** Software-Info: the app's version and the dictionary's name, edition and size as a web page. */
public class AboutActivity extends Activity {

	WebView webView;

	@Override
	protected void onCreate(Bundle state)
	{
		super.onCreate(state);
		webView = new WebView(this);
		webView.setWebViewClient(new AboutWebViewClient(this));
		setContentView(webView);
		setTitle(R.string.about_title);
		// A null base URL and the in-memory string mean the page is rendered from buildPage's text
		// alone.
		webView.loadDataWithBaseURL(null, buildPage(), "text/html", "utf-8", null);
	}

	String buildPage()
	{
		String version = "";
		try
		{
			// versionName from the package manager; if the package lookup fails the version
			// placeholder is filled with an empty string.
			version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e)
		{
			// not installed under its own name: the version stays empty
		}
		StringBuilder html = new StringBuilder("<html><body><h2>");
		html.append(enc(getString(R.string.about_title))).append("</h2><p>")
			.append(enc(getString(R.string.about_version, version))).append("</p>");
		// With no current dictionary the whole dictionary section is left out of the page.
		Dictionary dictionary = ((EvriVoApplication)getApplication()).getLauncher().getCurrentDictionary();
		if (dictionary != null)
		{
			int lang = ClientState.getInstance().getLanguageIndex();
			// Strings 0, 3, 4 and 5 of the dictionary's localized info are read in the interface
			// language: index 1 for "en", 0 otherwise.
			html.append("<h3>").append(enc(dictionary.getLocalizedStrings().getText(lang, 0))).append("</h3><p>")
				.append(enc(getString(R.string.about_dictionary,
					dictionary.getLocalizedStrings().getText(lang, 3), dictionary.getLocalizedStrings().getText(lang, 4),
					dictionary.getWordCount()))).append("<br/>")
				.append(enc(dictionary.getLocalizedStrings().getText(lang, 5))).append("</p>");
		}
		html.append("<p>").append(enc(getString(R.string.about_text))).append("</p><p><a href=\"")
			.append(getString(R.string.about_url)).append("\">").append(getString(R.string.about_url)).append("</a></p></body></html>");
		return html.toString();
	}

	private static String enc(String text)
	{
		// Null becomes an empty string, so a missing text never prints as "null"; htmlEncode turns
		// markup characters into entities, e.g. "<" into "&lt;".
		return text == null ? "" : TextUtils.htmlEncode(text);
	}
}
