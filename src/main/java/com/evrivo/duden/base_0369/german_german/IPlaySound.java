package com.evrivo.duden.base_0369.german_german;

/**
 * Plays the sound of the word at a position of a word list (the row's holder comes along).
 */
public interface IPlaySound {
    void playSound(ViewHolderList holder, int position);
}
