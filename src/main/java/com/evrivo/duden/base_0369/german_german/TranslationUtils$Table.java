package com.evrivo.duden.base_0369.german_german;

/**
 * A table of an article: the blocks from start (inclusive) to end (exclusive), named by id ("t0",
 * "t1", ...) in table: links.
 */
public final class TranslationUtils$Table {
    private final String id;
    private final int start;
    private final int end;

    TranslationUtils$Table(String id, int start, int end) {
        this.id = id;
        this.start = start;
        this.end = end;
    }

    public String getId() { return id; }

    public int getStart() { return start; }

    public int getEnd() { return end; }
}
