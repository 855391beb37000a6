package com.evrivo.duden.base_0369.german_german;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.Base64;

import com.evrivo.duden.base_0369.german_german.translation.BlockContainer;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

/**
 * Text helpers of the input and the article pages.
 */
public final class TranslationUtils {
    private static byte[] soundIcon;

    private TranslationUtils() {
    }

    /** The characters of text that alphabet holds (all of them when alphabet is null or empty). */
    public static String filterText(String text, String alphabet) {
        if (text == null) return "";
        if (alphabet == null || alphabet.length() == 0) return text;
        StringBuilder result = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            if (alphabet.indexOf(text.charAt(i)) >= 0) result.append(text.charAt(i));
        }
        return result.toString();
    }

    /** White space and punctuation between the words of a text. */
    public static boolean isSeparator(char c) {
        return Character.isWhitespace(c) || ",.;:!?()[]/\"".indexOf(c) >= 0;
    }

    public static String toBase64(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    /** The sound icon of the article pages as PNG. */
    public static synchronized byte[] getSoundIcon(Resources resources) {
        if (soundIcon == null) {
            Bitmap bitmap = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
            Drawable icon = resources.getDrawable(R.drawable.core_sound);
            icon.setBounds(0, 0, 32, 32);
            icon.draw(new Canvas(bitmap));
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
            soundIcon = png.toByteArray();
        }
        return soundIcon;
    }

    /**
     * A table of an article: the blocks from start (inclusive) to end (exclusive), named by id ("t0",
     * "t1", ...) in table: links.
     */
    public static final class Table {
        private final String id;
        private final int start;
        private final int end;

        Table(String id, int start, int end) {
            this.id = id;
            this.start = start;
            this.end = end;
        }

        public String getId() { return id; }

        public int getStart() { return start; }

        public int getEnd() { return end; }
    }

    /**
     * The tables a formatter found in its container, numbered in page order.
     */
    public static final class TableProvider {
        private final BlockContainer container;
        private final ArrayList<Table> tables = new ArrayList<Table>();

        public TableProvider(BlockContainer container) {
            this.container = container;
        }

        public Table add(int start, int end) {
            Table table = new Table("t" + tables.size(), start, end);
            tables.add(table);
            return table;
        }

        /** null for an unknown id. */
        public Table getTable(String id) {
            for (Table table : tables) {
                if (table.getId().equals(id)) return table;
            }
            return null;
        }

        /** Turns the table's blocks on again, which the article page had hidden behind its link. */
        public void prepare(Table table) {
            for (int i = table.getStart(); i < table.getEnd(); i++) container.get(i).enabled = true;
        }

        public void clear() {
            tables.clear();
        }
    }
}
