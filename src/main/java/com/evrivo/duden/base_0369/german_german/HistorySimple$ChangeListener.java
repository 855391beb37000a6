package com.evrivo.duden.base_0369.german_german;

/**
 * Called after a HistorySimple gained or lost entries.
 */
public interface HistorySimple$ChangeListener {
    void onChanged();
}
