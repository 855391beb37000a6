package com.evrivo.duden.base_0369.german_german.translation.formatter;

import android.net.Uri;

import com.evrivo.duden.base_0369.german_german.R;
import com.evrivo.duden.base_0369.german_german.TranslationUtils;
import com.evrivo.duden.base_0369.german_german.translation.BlockContainer;
import com.evrivo.duden.base_0369.german_german.translation.TranslationStyledBlock;
import com.evrivo.duden.base_0369.german_german.translation.builder.HtmlBuilder;

/**
 * Writes a container's blocks into the builder's page: each block as
 * {@code <span class='S<n>'>text</span>} (n = the style's cache index), a paragraph on a new line,
 * see-also blocks as dict: links, sounds as sound: and pictures as image: links. Paragraphs whose
 * text holds tabs are table rows (tabs between cells); consecutive rows make one table.
 */
public class TranslationFormatter extends BaseFormatter {
    private final HtmlBuilder builder;
    private final TranslationUtils.TableProvider tables;
    private TableState tableState = TableState.VISIBLE;

    public TranslationFormatter(HtmlBuilder builder, BlockContainer container) {
        super(container);
        this.builder = builder;
        tables = new TranslationUtils.TableProvider(container);
    }

    public final void setTableState(TableState state) {
        tableState = state;
    }

    public final TranslationUtils.TableProvider getTableProvider() {
        return tables;
    }

    /** Starts a pass: no tables known yet. */
    public final void begin() {
        tables.clear();
    }

    /** Hands the plain text to the side consumer: a line per paragraph, tabs between table cells. */
    public final void end() {
        StringBuilder text = new StringBuilder();
        for (TranslationStyledBlock block = container.getFirstBlock(); block != null; block = block.next) {
            if (block.type != TranslationStyledBlock.StyledBlockType.BlockTypeText
                    && block.type != TranslationStyledBlock.StyledBlockType.BlockTypePhonetic) continue;
            text.append(builder.stripIgnoredChars(block));
        }
        builder.writeSide(text.toString());
    }

    /** The blocks go into one div, so a second container (the word forms) starts on a new line. */
    @Override
    public final void formatBlocks() {
        builder.write("<div>\n");
        int count = container.getBlockCount();
        for (int i = 0; i < count; ) {
            int end = paragraphEnd(i);
            if (!isTableRow(i, end)) {
                for (; i < end; i++) writeBlock(container.get(i));
                continue;
            }
            while (end < count && isTableRow(end, paragraphEnd(end))) end = paragraphEnd(end);
            TranslationUtils.Table table = tables.add(i, end);
            if (tableState == TableState.VISIBLE) {
                formatTable(i, end);
            } else {
                for (int k = i; k < end; k++) container.get(k).enabled = false;
                builder.write("<div><a href='table:/" + table.getId() + "'>"
                        + builder.getContext().getString(R.string.article_table) + "</a></div>\n");
            }
            i = end;
        }
        builder.write("\n</div>\n");
    }

    /** Writes the blocks start..end-1 as a table: a row per paragraph, a cell per tab. */
    public final void formatTable(int start, int end) {
        builder.write("<table border='1' cellspacing='0'>\n<tr><td>");
        for (int i = start; i < end; i++) {
            TranslationStyledBlock block = container.get(i);
            if (i > start && block.newLine) builder.write("</td></tr>\n<tr><td>");
            if (block.type == TranslationStyledBlock.StyledBlockType.BlockTypeHidden) continue;
            String[] cells = builder.stripIgnoredChars(block).replace("\n", "").split("\t", -1);
            for (int c = 0; c < cells.length; c++) {
                if (c > 0) builder.write("</td><td>");
                writeContent(block, cells[c]);
            }
        }
        builder.write("</td></tr></table>\n");
    }

    private int paragraphEnd(int start) {
        int end = start + 1;
        while (end < container.getBlockCount() && !container.get(end).newLine) end++;
        return end;
    }

    private boolean isTableRow(int start, int end) {
        for (int i = start; i < end; i++) {
            TranslationStyledBlock block = container.get(i);
            if (block.type == TranslationStyledBlock.StyledBlockType.BlockTypeText
                    && block.getRawText().indexOf('\t') >= 0) return true;
        }
        return false;
    }

    private void writeBlock(TranslationStyledBlock block) {
        if (block.type == TranslationStyledBlock.StyledBlockType.BlockTypeHidden) return;
        writeContent(block, builder.stripIgnoredChars(block));
    }

    private void writeContent(TranslationStyledBlock block, String text) {
        String href = null;
        int label = 0;
        if (block.link != null) {
            switch (block.type) {
                case BlockTypeSound:
                    href = "sound:/" + builder.getWord().getBlockId() + "?id=" + block.link;
                    label = R.string.article_sound;
                    break;
                case BlockTypePicture:
                    href = "image://" + builder.getDictionary().getId() + "/pict"
                            + Integer.toHexString(Integer.parseInt(block.link));
                    label = R.string.article_picture;
                    break;
                default:
                    if (block.category == 5) href = "dict:/" + builder.getDictionary().getId() + "#" + Uri.encode(block.link);
            }
        }
        if (label != 0 && text.trim().length() == 0) text = builder.getContext().getString(label);
        if (href != null) builder.write("<a href='" + href + "'>");
        builder.write("<span class='S" + builder.indexOfStyle(block.style) + "'>");
        builder.write(href == null && builder.isSpecialText(block) ? linkWords(text) : escape(text));
        builder.write("</span>");
        if (href != null) builder.write("</a>");
    }

    /** Each word becomes a link that looks it up through the page's g() script. */
    private static String linkWords(String text) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < text.length(); ) {
            int j = i;
            while (j < text.length() && Character.isLetter(text.charAt(j))) j++;
            if (j == i) {
                out.append(escape(text.substring(i, ++i)));
                continue;
            }
            String word = text.substring(i, j);
            out.append("<a href=\"javascript:g('").append(Uri.encode(word)).append("',0)\">").append(word).append("</a>");
            i = j;
        }
        return out.toString();
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&#39;")
                .replace("\"", "&quot;").replace("\n", "<br>\n");
    }

    /**
     * GONE: an article's tables are replaced by table: links; VISIBLE: tables are written out.
     */
    public enum TableState {
        GONE, VISIBLE
    }
}
