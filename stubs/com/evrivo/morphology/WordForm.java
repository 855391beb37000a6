// Stand-in for the outside morphology module (com.evrivo.morphology), which cannot be had: one word form.
package com.evrivo.morphology;

public class WordForm {
    public String word;
    public String[] formNames;
    /** The form may be looked up (shown as a link). */
    public boolean translate;

    public WordForm() {}

    public WordForm(String word, String[] formNames, boolean translate) {
        this.word = word;
        this.formNames = formNames;
        this.translate = translate;
    }
}
