// Stand-in for the outside dictionary engine (com.evrivo.engine), which cannot be had: accepts or refuses a search hit.
package com.evrivo.engine;

public interface IRegex {
    boolean wordFound(char[] word, int length);
}
