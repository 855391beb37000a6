package com.evrivo.duden.base_0369.german_german;

import com.evrivo.duden.base_0369.german_german.translation.BlockContainer;

import java.util.ArrayList;

/**
 * The tables a formatter found in its container, numbered in page order.
 */
public final class TranslationUtils$TableProvider {
    private final BlockContainer container;
    private final ArrayList<TranslationUtils$Table> tables = new ArrayList<TranslationUtils$Table>();

    public TranslationUtils$TableProvider(BlockContainer container) {
        this.container = container;
    }

    public TranslationUtils$Table add(int start, int end) {
        TranslationUtils$Table table = new TranslationUtils$Table("t" + tables.size(), start, end);
        tables.add(table);
        return table;
    }

    /** null for an unknown id. */
    public TranslationUtils$Table getTable(String id) {
        for (TranslationUtils$Table table : tables) {
            if (table.getId().equals(id)) return table;
        }
        return null;
    }

    /** Turns the table's blocks on again, which the article page had hidden behind its link. */
    public void prepare(TranslationUtils$Table table) {
        for (int i = table.getStart(); i < table.getEnd(); i++) container.get(i).enabled = true;
    }

    public void clear() {
        tables.clear();
    }
}
