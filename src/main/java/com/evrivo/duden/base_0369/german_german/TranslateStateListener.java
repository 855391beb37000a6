/*
 * Mirrors activation changes into TranslateActivity's active flag, setting it true on onActivated
 * and false on onDeactivated.
 */
package com.evrivo.duden.base_0369.german_german;

final class TranslateStateListener implements TranslateStateCallback {
  TranslateStateListener(TranslateActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onDeactivated() {
    activity.active = false;
  }

  @Override
  public final void onActivated() {
    activity.active = true;
  }

  private final TranslateActivity activity;
}
