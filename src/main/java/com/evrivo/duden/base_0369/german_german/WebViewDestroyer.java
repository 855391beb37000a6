/*
 * Destroys the translate activity's web view when run; after that, the view must not be used
 * again.
 */
package com.evrivo.duden.base_0369.german_german;

final class WebViewDestroyer implements Runnable {
  WebViewDestroyer(TranslateActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    activity.webView.destroy();
  }

  private final TranslateActivity activity;
}
