/*
 * HTML builder that picks its dictionary per word, asking the service for the dictionary that
 * matches the builder's current word instead of keeping a fixed one.
 */
package com.evrivo.duden.base_0369.german_german;

import android.content.Context;

import com.evrivo.duden.base_0369.german_german.translation.builder.HtmlBuilder;

final class ServiceHtmlBuilder extends HtmlBuilder {


  ServiceHtmlBuilder(RemoteEvriVoService service, RegistrationHandler handler,
      Context context) {
    super(handler, context);
    this.service = service;
  }

  @Override
  public Dictionary getDictionary() {
    return service.findDictionary(getWord());
  }

  private final RemoteEvriVoService service;
}
