/*
 * Maps each Language ordinal to a fixed case number from 1 to 5, and leaves 0 for any other
 * constant.
 */
package com.evrivo.duden.base_0369.german_german;

// Case indices for switches over Language.
final class LanguageSwitchMap
{

    static final int map[];

    static 
    {
        // The array is sized from values(), so every ordinal is a valid index and entries that are
        // never assigned stay 0.
        map = new int[Language.values().length];
        // Each assignment has its own guard, so if a constant is absent at run time,
        // NoSuchFieldError skips only that entry.
        try
        {
            map[Language.English.ordinal()] = 1;
        }
        catch (NoSuchFieldError e) { }
        try
        {
            map[Language.German.ordinal()] = 2;
        }
        catch (NoSuchFieldError e) { }
        try
        {
            map[Language.French.ordinal()] = 3;
        }
        catch (NoSuchFieldError e) { }
        try
        {
            map[Language.Spanish.ordinal()] = 4;
        }
        catch (NoSuchFieldError e) { }
        try
        {
            map[Language.Russian.ordinal()] = 5;
        }
        catch (NoSuchFieldError e) { }
    }
}
