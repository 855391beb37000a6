/*
 * Web view client for the translation page that turns custom URL schemes into app actions. dict
 * and link open another word, sound plays audio, info opens an info page, image and table open
 * WebImage, mailto opens a mail composer, and http shows registration or opens an external URL.
 * When a page starts loading, the window's callback is deactivated; when the translation page
 * finishes, the callback is activated and the current word is added to history at position zero.
 */
package com.evrivo.duden.base_0369.german_german;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.net.URLDecoder;
import java.util.List;

final class TranslateWebViewClient extends WebViewClient
{
  final WindowTranslate window;

  TranslateWebViewClient(WindowTranslate window)
  {
    this.window = window;
  }

  private void showTranslation(String word, boolean other, int dictId, String link)
  {
    // Stops the current load, trims the history to the current position and resets that position
    // before the launcher opens the new word.
    this.window.stopLoading();
    this.window.history.trimTo(this.window.position);
    WindowTranslate.resetPosition(this.window);
    this.window.launcher.openWord(word, dictId, other, link);
  }

  @Override
  public final void onPageFinished(WebView view, String url)
  {
    // Only the translation page triggers activation and history recording; other URLs that finish
    // loading are ignored.
    if (url.startsWith("fake:/translation"))
    {
      if (this.window.callback != null)
        this.window.callback.onActivated();
      WordItem word = ClientState.getCurrentWord();
      // A word is recorded only at position zero, and only if client state has a current word.
      if ((word != null) && (this.window.position == 0))
        this.window.history.add(word);
      WindowTranslate.runGcIfNeeded(this.window);
    }
  }

  @Override
  public final void onPageStarted(WebView view, String url, Bitmap favicon)
  {
    super.onPageStarted(view, url, favicon);
    if (this.window.callback != null)
      this.window.callback.onDeactivated();
  }

  @Override
  public final boolean shouldOverrideUrlLoading(WebView view, String url)
  {
    boolean handled = false;
    Uri uri = Uri.parse(url);
    String scheme = uri.getScheme();
    // Any link except a table clears the window's text selection.
    if (!scheme.equals("table"))
      this.window.clearSelection();
    List<String> segments = uri.getPathSegments();
    int dictId = 0;
    // The first path segment is the dictionary id, so a path "/7" gives 7; if there is no segment
    // or it is not numeric, dictId stays 0.
    try
    {
      dictId = Integer.parseInt(segments.get(0));
    }
    catch (Exception e)
    {
      // no numeric first path segment, keep 0
    }
    if (scheme.equals("dict"))
    {
      String lang = uri.getQueryParameter("lang");
      boolean other = false;
      // other becomes true only when lang parses to 1 and its text is exactly "1"; "01" parses to
      // 1 but fails the string check.
      if ((lang != null) && (Integer.parseInt(lang) == 1))
        other = lang.equals(String.valueOf(1));
      // The fragment carries the URL-encoded word, which is decoded before the lookup.
      showTranslation(URLDecoder.decode(uri.getFragment()), other, dictId, null);
      handled = true;
    }
    else if (scheme.equals("sound"))
    {
      // The sound id comes from the numeric id parameter and the dictionary from the path, with no
      // further argument.
      this.window.launcher.playSound(dictId, Integer.parseInt(uri.getQueryParameter("id")), null);
      handled = true;
    }
    else if (scheme.equals("link"))
    {
      String label = uri.getQueryParameter("label");
      // Opens the word like dict, but always with other false, and passes the link's label along.
      showTranslation(URLDecoder.decode(uri.getFragment()), false, dictId, label);
      handled = true;
    }
    else if (scheme.equals("info"))
    {
      String label = uri.getQueryParameter("label");
      // Resets the position without trimming history before opening the info page.
      WindowTranslate.resetPosition(this.window);
      this.window.launcher.openInfo(dictId, uri.getFragment(), label);
      handled = true;
    }
    else if (scheme.equals("image"))
    {
      Intent intent = new Intent(this.window.activity, WebImage.class);
      intent.putExtra("tag", "img");
      // Rebuilds the same authority and path under http, dropping query and fragment, so WebImage
      // gets a plain web URL.
      intent.putExtra("url", new Uri.Builder().scheme("http").encodedAuthority(uri.getAuthority()).encodedPath(uri.getPath()).build().toString());
      this.window.activity.startActivity(intent);
      handled = true;
    }
    else if (scheme.equals("table"))
    {
      Intent intent = new Intent(this.window.activity, WebImage.class);
      intent.putExtra("tag", "table");
      // The path, minus its leading slash, is passed as the table reference.
      intent.putExtra("url", uri.getPath().substring(1));
      this.window.activity.startActivity(intent);
      handled = true;
    }
    else if (scheme.equals("mailto"))
    {
      this.window.activity.startActivity(new Intent(Intent.ACTION_SENDTO, uri));
      handled = true;
    }
    else if (scheme.equals("http"))
    {
      // The authority Registration opens the registration dialog on this activity; any other http
      // URL is decoded and handed to WindowBuy.openUrl.
      if (uri.getAuthority().equals("Registration"))
      {
        DialogUtils dialogs = DialogUtils.getInstance();
        dialogs.setActivity(this.window.activity);
        dialogs.show();
      }
      else
      {
        WindowBuy.openUrl(this.window.activity, URLDecoder.decode(url));
      }
      handled = true;
    }
    // Unknown schemes return false, so the WebView loads them itself.
    return handled;
  }
}
