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

  TranslateWebViewClient(WindowTranslate paramWindowTranslate)
  {
    this.window = paramWindowTranslate;
  }

  /**
   * Stops loading and cuts history back to the current position before the new word opens.
   */
  private void showTranslation(String paramString1, boolean paramBoolean, int paramInt, String paramString2)
  {
    this.window.stopLoading();
    this.window.history.trimTo(this.window.position);
    WindowTranslate.resetPosition(this.window);
    this.window.launcher.openWord(paramString1, paramInt, paramBoolean, paramString2);
  }

  @Override
  public final void onPageFinished(WebView paramWebView, String paramString)
  {
    // Only translation pages count; other loads skip the callback and history.
    if (paramString.startsWith("fake:/translation"))
    {
      if (this.window.callback != null)
        this.window.callback.onActivated();
      WordItem localWordItem = ClientState.getCurrentWord();
      // The current word is added to history only at position 0.
      if ((localWordItem != null) && (this.window.position == 0))
        this.window.history.add(localWordItem);
      WindowTranslate.runGcIfNeeded(this.window);
    }
  }

  @Override
  public final void onPageStarted(WebView paramWebView, String paramString, Bitmap paramBitmap)
  {
    super.onPageStarted(paramWebView, paramString, paramBitmap);
    if (this.window.callback != null)
      this.window.callback.onDeactivated();
  }

  /**
   * Handles the custom schemes itself and returns true; any other scheme returns false and the
   * WebView loads it.
   */
  @Override
  public final boolean shouldOverrideUrlLoading(WebView paramWebView, String paramString)
  {
    boolean bool = false;
    Uri localUri = Uri.parse(paramString);
    String str = localUri.getScheme();
    // Every scheme except "table" clears the current selection.
    if (!str.equals("table"))
      this.window.clearSelection();
    List<String> localList = localUri.getPathSegments();
    // The first path segment is the numeric argument; when it is missing or not a number it stays
    // 0.
    int j = 0;
    try
    {
      j = Integer.parseInt(localList.get(0));
    }
    catch (Exception localException)
    {
      // no numeric first path segment, keep 0
    }
    if (str.equals("dict"))
    {
      String str3 = localUri.getQueryParameter("lang");
      // The flag is true only when "lang" is exactly "1"; an absent parameter leaves it false.
      if ((str3 != null) && (Integer.valueOf(str3).intValue() == 1))
        bool = str3.equals(String.valueOf(1));
      showTranslation(URLDecoder.decode(localUri.getFragment()), bool, j, null);
      bool = true;
    }
    else if (str.equals("sound"))
    {
      String str1 = localUri.getQueryParameter("id");
      this.window.launcher.playSound(j, Integer.valueOf(str1).intValue(), null);
      bool = true;
    }
    else if (str.equals("link"))
    {
      String str3 = localUri.getQueryParameter("label");
      showTranslation(URLDecoder.decode(localUri.getFragment()), false, j, str3);
      bool = true;
    }
    else if (str.equals("info"))
    {
      String str3 = localUri.getQueryParameter("label");
      WindowTranslate.resetPosition(this.window);
      this.window.launcher.openInfo(j, localUri.getFragment(), str3);
      bool = true;
    }
    else if (str.equals("image"))
    {
      Intent localIntent2 = new Intent(this.window.activity, WebImage.class);
      localIntent2.putExtra("tag", "img");
      // Rebuilt as an http URL from the authority and path only, so query and fragment are
      // dropped.
      localIntent2.putExtra("url", new Uri.Builder().scheme("http").encodedAuthority(localUri.getAuthority()).encodedPath(localUri.getPath()).build().toString());
      this.window.activity.startActivity(localIntent2);
      bool = true;
    }
    else if (str.equals("table"))
    {
      Intent localIntent1 = new Intent(this.window.activity, WebImage.class);
      localIntent1.putExtra("tag", "table");
      // The path is passed without its leading slash, for example "/t5" becomes "t5".
      localIntent1.putExtra("url", localUri.getPath().substring(1));
      this.window.activity.startActivity(localIntent1);
      bool = true;
    }
    else if (str.equals("mailto"))
    {
      this.window.activity.startActivity(new Intent("android.intent.action.SENDTO", localUri));
      bool = true;
    }
    else if (str.equals("http"))
    {
      // The "Registration" authority opens the registration dialog instead of a browser.
      if (localUri.getAuthority().equals("Registration"))
      {
        DialogUtils localDialogUtils = DialogUtils.getInstance();
        localDialogUtils.setActivity(this.window.activity);
        localDialogUtils.show();
      }
      else
      {
        WindowBuy.openUrl(this.window.activity, URLDecoder.decode(paramString));
      }
      bool = true;
    }
    return bool;
  }
}
