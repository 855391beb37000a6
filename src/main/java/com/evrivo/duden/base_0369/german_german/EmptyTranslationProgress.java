/*
 * Progress listener whose start, progress and finish hooks do nothing. It only stores the finished
 * builder on the service and never reports a cancel.
 */
package com.evrivo.duden.base_0369.german_german;

import com.evrivo.duden.base_0369.german_german.translation.builder.BaseBuilder;

final class EmptyTranslationProgress implements ITranslationProgress {
  EmptyTranslationProgress(RemoteEvriVoService service) {
    this.service = service;
  }

  @Override
  public final void onStart() {
  }

  @Override
  public final void onProgress(int percent) {
  }

  @Override
  public final void onResult(BaseBuilder builder) {
    // getTranslation in the service binder reads this field right after calling translate.
    service.translationBuilder = builder;
  }

  @Override
  public final void onFinish() {
  }

  @Override
  public final boolean isCancelled() {
    return false;
  }

  private final RemoteEvriVoService service;
}
