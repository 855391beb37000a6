package com.evrivo.duden.base_0369.german_german;

final class MenuItem2 {

  public MenuItem2(Start start, int _wordId, String _text, int _type) {
    this.start = start;
    this.wordId = _wordId;
    text = _text;
    type = _type;
  }

  String text;
  int wordId;
  int type;
  private final Start start;
}
