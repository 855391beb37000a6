package com.evrivo.duden.base_0369.german_german;

import android.util.DisplayMetrics;

/**
 * The client's configuration (interface language, screen, keyboard mode, the current dictionary's
 * alphabet) and the state shared by the screens: the typed input, the word on show and text typed
 * on the article screen that goes back to the input.
 */
public final class ClientState {
    private static ClientState instance;
    private static String input = "";
    private static WordItem currentWord;
    private static String pendingText;

    private final String language;
    private final int density;
    private int screenWidth;
    private final int keyboardMode;
    String alphabet;

    /** density: screen dots per inch. */
    public ClientState(String language, int density, int screenWidth, int keyboardMode) {
        this.language = language;
        this.density = density;
        this.screenWidth = screenWidth;
        this.keyboardMode = keyboardMode;
    }

    public static ClientState getInstance() {
        return instance;
    }

    public static boolean isInitialized() {
        return instance != null;
    }

    public static void initialize(ClientState config) {
        instance = config;
    }

    /** "de" or "en", as the engine's texts are given. */
    public final String getLanguage() {
        return language;
    }

    /** 0 = German, 1 = English. */
    public final int getLanguageIndex() {
        return "en".equals(language) ? 1 : 0;
    }

    /** Characters that may be typed: the current dictionary's alphabet (null: any). */
    public final String getAlphabet() {
        return alphabet;
    }

    /** 0 = the system's soft keyboard, 1 = none (hardware keys or the pen reader). */
    public final int getKeyboardMode() {
        return keyboardMode;
    }

    public static int getDensity() {
        return instance == null ? DisplayMetrics.DENSITY_DEFAULT : instance.density;
    }

    public static void setScreenWidth(int width) {
        instance.screenWidth = width;
    }

    public static String getInput() {
        return input;
    }

    public static void setInput(String text) {
        input = text == null ? "" : text;
    }

    public static void appendInput(String text) {
        input = input + text;
    }

    public static WordItem getCurrentWord() {
        return currentWord;
    }

    public static void setCurrentWord(WordItem word) {
        currentWord = word;
    }

    public static String getPendingText() {
        return pendingText;
    }

    public static void setPendingText(String text) {
        pendingText = text;
    }
}
