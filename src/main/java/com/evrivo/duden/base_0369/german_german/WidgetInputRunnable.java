/*
 * Hides the keyboard through the given widget input when run, so the hiding can be scheduled as a
 * task.
 */
package com.evrivo.duden.base_0369.german_german;

final class WidgetInputRunnable implements Runnable {
  WidgetInputRunnable(Start start, WidgetInput input) {
    this.start = start;
    this.input = input;
  }

  @Override
  public final void run() {
    input.hideKeyboard();
  }

  private final Start start;
  private final WidgetInput input;
}
