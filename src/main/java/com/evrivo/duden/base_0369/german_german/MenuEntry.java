package com.evrivo.duden.base_0369.german_german;

final class MenuEntry {

  public MenuEntry(Start start, int wordId, String text, int type) {
    this.start = start;
    this.wordId = wordId;
    this.text = text;
    this.type = type;
  }

  String text;
  int wordId;
  int type;
  private final Start start;
}
