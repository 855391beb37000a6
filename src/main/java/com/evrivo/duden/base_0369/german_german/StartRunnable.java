/*
 * Refreshes Start's word list controller each time it is run.
 */
package com.evrivo.duden.base_0369.german_german;

final class StartRunnable implements Runnable {
  StartRunnable(Start start) {
    this.start = start;
  }

  @Override
  public final void run() {
    start.wordListController.refresh();
  }

  private final Start start;
}
