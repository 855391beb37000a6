/*
 * Callback pair that signals a translate screen becoming inactive or active.
 */
package com.evrivo.duden.base_0369.german_german;

interface TranslateStateCallback {
  void onDeactivated();
  void onActivated();
}
