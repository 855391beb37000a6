/*
 * Renders a translation as an HTML page written into a main TranslationConsumer, with a second
 * side consumer alongside it. On the start callback, beginTranslation resets state, creates fresh
 * consumers and a style cache, writes the page head and registers a CacheBlockListener so that
 * each collected block's style is cached. translateTree stores blocks up to the word's delay
 * limit, and translateInfo then writes the cached styles, CSS, optional title and sound icon,
 * formats the blocks through a TranslationFormatter and closes the page. renderWord and
 * renderTable reuse the same writers for a morphology-only page and for a single table.
 * writeHeader leaves a style element open that writeStyles continues and writeCss closes, so these
 * three must run in that order.
 */
package com.evrivo.duden.base_0369.german_german.translation.builder;

import android.content.Context;
import android.os.Build;

import com.evrivo.duden.base_0369.german_german.Cache;
import com.evrivo.duden.base_0369.german_german.ClientState;
import com.evrivo.duden.base_0369.german_german.Dictionary;
import com.evrivo.duden.base_0369.german_german.ITranslationProgress;
import com.evrivo.duden.base_0369.german_german.Launcher;
import com.evrivo.duden.base_0369.german_german.MorphoState;
import com.evrivo.duden.base_0369.german_german.MorphologyTree;
import com.evrivo.duden.base_0369.german_german.R;
import com.evrivo.duden.base_0369.german_german.RegistrationHandler;
import com.evrivo.duden.base_0369.german_german.EvriVoApplication;
import com.evrivo.duden.base_0369.german_german.Start;
import com.evrivo.duden.base_0369.german_german.TranslationUtils;
import com.evrivo.duden.base_0369.german_german.Utils;
import com.evrivo.duden.base_0369.german_german.WordItem;
import com.evrivo.duden.base_0369.german_german.translation.BlockContainer;
import com.evrivo.duden.base_0369.german_german.translation.StringBuilderTranslationConsumer;
import com.evrivo.duden.base_0369.german_german.translation.TranslationConsumer;
import com.evrivo.duden.base_0369.german_german.translation.TranslationStyledBlock;
import com.evrivo.duden.base_0369.german_german.translation.formatter.BaseFormatter;
import com.evrivo.duden.base_0369.german_german.translation.formatter.TranslationFormatter;
import com.evrivo.engine.sldInfo;
import com.evrivo.engine.sldTree;
import com.evrivo.morphology.WordForm;

import java.util.List;

public class HtmlBuilder extends BaseBuilder {
    private WordItem word;
    private TranslationConsumer mainConsumer;
    private TranslationConsumer sideConsumer;
    protected ITranslationProgress progress;
    protected Launcher launcher;
    /**
     * Package-private so that CacheBlockListener can add styles. It is replaced by initConsumers
     * and cleared and set to null by release.
     */
    Cache cache;
    private int morphoLanguage;
    private BaseFormatter formatter;

    /**
     * Set by prepareRender from the SDK level. writeCss declares the bundled font only in
     * MODE_CUSTOM_FONT.
     */
    private FormattedMode formattedMode = FormattedMode.MODE_NORMAL;

    /**
     * Maximum number of blocks kept per translation, taken from the word's delay. A value of 0 or
     * less means there is no limit.
     */
    private int blockLimit = 0;

    public HtmlBuilder(RegistrationHandler registration, Context context) {
        super(registration, context);
        launcher = ((EvriVoApplication) context.getApplicationContext()).getLauncher();
    }

    /**
     * Example: ("Haus", false) gives " Haus," and ("Haus", true) gives " Haus.\n", so the last
     * form name closes the list.
     */
    private static String formatListItem(String text, boolean last) {
        return new StringBuilder(" ").append(text).append(last ? ".\n" : ",").toString();
    }

    /**
     * Builds its own BlockContainer, separate from the translation's. It holds a heading block,
     * then for each word form the form in the original group followed by its form names in the
     * variant group. It is formatted at once, so the HTML lands at the current write position. A
     * form gets the value 11 unless it is marked for translation and the morphology language is
     * not 5. A saved word first gets the dictionary title.
     */
    private void renderMorphology(WordItem word) {
        MorphoState state = word.getMorpho();
        if (word.isSaved()) {
            Dictionary dict = getDictionary();
            addTitle(Utils.getTitle(context, dict.getTitleId()));
        }

        StringBuffer heading = new StringBuffer(context.getString(R.string.word_forms, state.word));

        MorphologyTree originalGroup = new MorphologyTree(false);
        MorphologyTree variantGroup = new MorphologyTree(true);
        BlockContainer container = new BlockContainer();
        container.addBlock(originalGroup, heading.toString().toCharArray(), 11);

        for (WordForm item : state.forms) {
            boolean translate = item.translate && state.getLanguage() != 5;
            container.addBlock(originalGroup, formatListItem(item.word, false).toCharArray(), (!translate ? 11 : 0));

            for (int i = 0; i < item.formNames.length; i++) {
                boolean last = i == item.formNames.length - 1;
                container.addBlock(variantGroup, formatListItem(item.formNames[i], last).toCharArray(), 11);
            }
        }

        TranslationFormatter formatter = new TranslationFormatter(this, container);
        formatter.begin();
        formatter.formatBlocks();
        formatter.format();
    }
    
    /**
     * Writes the text unescaped inside a div styled by the div.line.title rule that writeCss
     * emits.
     */
    private void addTitle(String dictName) {
        write("<div class='line title'>");
        write(dictName);
        write("</div>\n");
    }

    /**
     * Replaces the style cache and both consumers, so output and styles from an earlier render are
     * dropped.
     */
    private void initConsumers() {
        cache = new Cache();

        mainConsumer = new StringBuilderTranslationConsumer();
        sideConsumer = new StringBuilderTranslationConsumer();
    }

    /**
     * Each cached style becomes a CSS class named after its list position. Example: the third
     * style yields ".S2 " followed by the style's text. indexOfStyle maps a style back to the same
     * number.
     */
    private void writeStyles() {
        List<TranslationStyledBlock.Style> styles = this.cache.getStyles();
        int size = styles.size();

        for (int i = 0; i < size; i++) {
            TranslationStyledBlock.Style style = styles.get(i);
            write(".S");
            write(String.valueOf(i));
            write(" ");
            write(style.toString());
            write("\n");
        }
    }

    /**
     * Opens the document and defines the script function g, which navigates to a dict: URI
     * carrying the dictionary id, a language and a word. It leaves a style element open for
     * writeStyles and writeCss to continue.
     */
    private void writeHeader() {
        write("<HTML>\n");

        write("<script>function g(w,l){var d=");
        write(String.valueOf(getDictionary().getId()));
        write(";window.location='dict:/' + d +'?lang=' + l + '#' + w;}</script>");
        write("<style>\n");
        write("a {\n");
        write(" color: #000000;\n");
        write(" text-decoration: none;\n");
        write("}\n");
    }

    private void writeCss() {
        write("div.line {\n");
        write("   border-width: 6px 6px 6px 6px;\n");
        write("   max-width: 100%\n");
        write("}\n\n");

        write("div.line.title {\n");
        write("  border-width: 6px 6px 6px 6px;\n");
        write("  -webkit-border-image: url('");
        write("data:image/png;base64,");
        write("iVBORw0KGgoAAAANSUhEUgAAABQAAAAnCAYAAAAPZ2gOAAAABGdBTUEAAK/INwWK6QAAABl0RVh0U29mdHdhcmUAQWRvYmUgSW1hZ2VSZWFkeXHJZTwAAAHBSURBVHja7JdLLwNRFMfPfbRTivFINK0iyNhYiUjsSCQW1tZ2NpY+gq/hK/gEEgs7ImLBqp7R0pAI1U7MdHrvdc5UhUWlWss5d/7zODnnl/vY/Icdnd0BxvTTY3EDteC9e7ZStRi0EELIINGVKA2n0oeoHUzlJN4Gb64utqtBsDQx6Qwlk0kZi7XEgyAIwHXdWqGQd9xKZXRiytmUt9eX64nunlUnO9JLRQaltQETvjUPhkNICbZtS1QqX7hfJRZ/KZW2RjKZXm0MKAQppfGpQ+hvopp6LX5jLzGIJe3+gXQ4F0waA38O89XEgFhSciFNO6Qf0PpmEYvjhOG/glic9r7TGX4tHS8O/xwRMAJGwAgYASNgBOwEaD49V+e+gcQbbqoT90C9DQ4PajiqVTC6fY9DvcQgFi+Xy8ee70EVE7oNKPVQLzGIxc5zeZG7unPj8bhlJSyIxyzgnAPjLPR8zfbLhEtEWOCD7/kE9aenxpJyxsmq55fS+EPx6dT33tNCCOAoxnhTW0x22Bh0uUqhi1UIrRUz6eFZYrHvh7F3cDL/+lZZ01oto8O3flsq/in4nIv9/r6e3ZXFueNG/kOAAQCrsxKgdYqGXAAAAABJRU5ErkJggg==");
        write("') 6 6 6 6;\n");
        write("  font: bold 12pt Droid, sanserif, sans;\n");
        write("  margin-left: auto;\n");
        write("  margin-right: auto;\n");
        write("  text-align: center;\n");
        write("  min-height: 22px;\n");
        write("  clear: both;\n");
        write("}\n\n");

        // sound icon size scaled by the client's screen metric
        int soundIcon = (int) (30.0F * (1.2F * ClientState.getDensity() / 124.0F));
        write("img.sound { float: right; margin:0px 0px 0px 2px; width: ");
        write(String.valueOf(soundIcon));
        write("px; height: ");
        write(String.valueOf(soundIcon));
        write("px;}\n\n");

        // Only in custom font mode is DejaVu Sans loaded from the app assets. Otherwise the body's
        // font list falls back to the families that follow it.
        if (formattedMode == FormattedMode.MODE_CUSTOM_FONT) {
            write("@font-face {");
            write("\tfont-family: 'DejaVu Sans';");
            write("\tsrc: url('file:///android_asset/fonts/DejaVuSans.ttf');");
            write("\tfont-weight: normal;");
            write("\tfont-style: normal;");
            write("\tfont-variant: normal;");
            write("}");
        }

        write(".rtl { direction: rtl; }");

        write("body {\n");
        write("  font-size: 12pt;\n");
        write("  font-family: 'DejaVu Sans',Droid, sanserif, sans;\n");
        write("}\n");

        // Closes the style element that writeHeader opened.
        write("</style>\n\n");

        write("<body");
        // When the word has a stem, the page scrolls on load to the anchor with that name. The
        // word must therefore be set before any render.
        String stem = word.getStem();
        if (stem != null) {
            write(" onload=\"location.href='#");
            write(stem);
            write("';\"");
        }
        write(">\n\n");
    }

    /**
     * Adds styles for the two morphology groups to the cache, so that writeStyles emits classes
     * for them. Callers run this before writeStyles.
     */
    private void addDefaultStyles() {
        Cache vc = this.cache;
        TranslationStyledBlock.Style defaultRes = new TranslationStyledBlock.Style(new MorphologyTree(false));
        vc.add(defaultRes);

        defaultRes = new TranslationStyledBlock.Style(new MorphologyTree(true));
        vc.add(defaultRes);
    }

    public final int indexOfStyle(TranslationStyledBlock.Style style) {
        return cache.indexOf(style);
    }

    /**
     * Looks up the dictionary for the current word. The header script and isSpecialText depend on
     * the result.
     */
    public Dictionary getDictionary() {
        return launcher.getDictionaryFor(word);
    }

    @Override
    public final void setProgress(ITranslationProgress progress) {
        this.progress = progress;
    }

    public final void setWord(WordItem word) {
        this.word = word;
    }

    public final void setMainConsumer(TranslationConsumer consumer) {
        this.mainConsumer = consumer;
    }

    /**
     * Needs mainConsumer to be set by initConsumers or setMainConsumer. After release it is null.
     */
    public final void write(String str) {
        mainConsumer.append(str);
    }

    @Override
    protected final boolean beginTranslation(int type) {
        super.beginTranslation(type);

        prepareRender();
        initConsumers();

        // This is 0 when there is no word or no morphology state. Only the values 1 and 5 add
        // default styles and morphology output.
        morphoLanguage = this.word != null && word.getMorpho() != null
                ? word.getMorpho().getLanguage() : 0;

        blockLimit = word.getDelay();

        writeHeader();

        if (progress != null) {
            progress.start(type);
        }

        if (!word.isMarked() && !word.isFlagged()) {
            switch (morphoLanguage) {
                case 1:
                case 5:
                    addDefaultStyles();
                    break;
            }
        }

        setBlockListener(new CacheBlockListener(this));

        return true;
    }

    @Override
    protected final boolean translateInfo(sldInfo info, BlockContainer container) {
        super.translateInfo(info, container);

        String title;

        writeStyles();
        writeCss();

        if (!word.isMarked()) {
            if (!word.isFlagged()) {
                switch (morphoLanguage) {
                    case 5:
                        renderMorphology(word);
                        break;
                }
            }

            if (word.isSaved()) {
                // The title is info text 2 in the client language. When the dictionary string
                // resource equals one fixed name, text 5 with its spaces removed is wrapped in
                // nobr inside that title. Otherwise the title is reread in the language chosen by
                // Utils.getTitleLanguage.
                title = info.getText(ClientState.getInstance().getLanguage(), 2);
                if (context.getString(R.string.dictionary).equals("Northwind Lexicon")) {
                    String fragment = info.getText(ClientState.getInstance().getLanguage(), 5).replace(" ", "");
                    title = title.replace(fragment, "<nobr>" + fragment + "</nobr>");
                } else {
                    title = info.getText(Utils.getTitleLanguage(context, ClientState.getInstance().getLanguage()), 2);
                }

                addTitle(title);
            }

            // A display id of -1 means no sound. Any other id adds an icon that opens a sound URI
            // built from the block id and the display id.
            int displayId = word == null ? -1 : word.getDisplayId();
            if (displayId != -1) {
                int blockId = word.getBlockId();

                write("<img class='sound' src=\"data:image/png;base64,");
                write(TranslationUtils.toBase64(TranslationUtils.getSoundIcon(context.getResources())));
                write("\" onclick=\"javascript: window.location='");
                write(Start.buildUri("sound", blockId, displayId).toString());
                write("'\"/>");
            }
        }

        formatter = new TranslationFormatter(this, container);
        ((TranslationFormatter) formatter).setTableState(TranslationFormatter.TableState.GONE);
        ((TranslationFormatter) formatter).begin();

        formatter.formatBlocks();

        if (morphoLanguage == 1 && !word.isMarked() && !word.isFlagged()) {
            renderMorphology(word);
        }

        write("</body></HTML>");

        ((TranslationFormatter) formatter).end();
        finishProgress();

        return true;
    }

    @Override
    protected final boolean translateTree(sldTree tree, char[] word, BlockContainer container) {
        boolean result = true;

        // blocks beyond the limit are skipped
        if (blockLimit > 0) {
            if (container.getBlockCount() < blockLimit) {
                result = super.translateTree(tree, word, container);
            }
        } else {
            result = super.translateTree(tree, word, container);
        }

        return result;
    }

    @Override
    public final void release() {
        if (formatter != null) {
            formatter.format();
            formatter = null;
        }

        if (mainConsumer != null) {
            mainConsumer = new StringBuilderTranslationConsumer();
            mainConsumer = null;
        }

        if (sideConsumer != null) {
            sideConsumer = new StringBuilderTranslationConsumer();
            sideConsumer = null;
        }

        if (cache != null) {
            cache.clear();
            cache = null;
        }
    }

    /**
     * Renders a morphology-only page outside the engine callbacks. The builder's own word must
     * still be set, because writeCss reads its stem and the header and title read its dictionary.
     */
    public final void renderWord(WordItem word) {
        prepareRender();
        initConsumers();

        writeHeader();

        addDefaultStyles();
        writeStyles();

        writeCss();

        renderMorphology(word);

        write("</body></HTML>");

        finishProgress();
    }

    public final void setSideConsumer(TranslationConsumer consumer) {
        this.sideConsumer = consumer;
    }

    public final void writeSide(String str) {
        sideConsumer.append(str);
    }

    /**
     * True only for enabled text blocks outside categories 4 and 11 when the word is unmarked and
     * in base form. Category 1 additionally needs a dictionary that allows links.
     */
    public final boolean isSpecialText(TranslationStyledBlock block) {
        return block.enabled && block.type == TranslationStyledBlock.StyledBlockType.BlockTypeText
                && block.category != 4 && block.category != 11
                && (block.category != 1 || getDictionary().allowsLinks())
                && !word.isMarked() && word.isBaseForm();
    }

    @Override
    public final String getMainOutput() {
        return mainConsumer != null ? mainConsumer.getResult().toString() : super.getMainOutput();
    }

    /**
     * Rebuilds a page for one table of the last translation. A fresh main consumer gets the
     * header, styles and CSS, and then only the table's block range is formatted, with tables
     * visible. Returns null when there is no TranslationFormatter, for example before
     * translateInfo or after release.
     */
    public final String renderTable(String tableId) {
        mainConsumer = new StringBuilderTranslationConsumer();
        if (this.formatter instanceof TranslationFormatter) {
            TranslationFormatter formatter = (TranslationFormatter) this.formatter;
            TranslationUtils.TableProvider tableProvider = formatter.getTableProvider();

            formatter.setTableState(TranslationFormatter.TableState.VISIBLE);

            TranslationUtils.Table table = tableProvider.getTable(tableId);
            tableProvider.prepare(table);

            writeHeader();
            writeStyles();
            writeCss();

            formatter.formatTable(table.getStart(), table.getEnd());

            write("</body></HTML>");

            return getMainOutput();
        }

        return null;
    }

    @Override
    public final String getSideOutput() {
        return sideConsumer != null ? sideConsumer.getResult().toString() : super.getSideOutput();
    }

    /**
     * Build.VERSION.SDK is the API level as a string. Levels 5 to 7 keep the normal mode, and
     * every other level uses the custom font.
     */
    protected final void prepareRender() {
        if (progress != null) {
            progress.reset();
            progress.attach(this);
        }

        final int sdk = Integer.parseInt(Build.VERSION.SDK);
        this.formattedMode = sdk >= 5 && sdk <= 7
                ? FormattedMode.MODE_NORMAL : FormattedMode.MODE_CUSTOM_FONT;
    }

    protected final void finishProgress() {
        if (progress != null) {
            progress.complete();
        }
    }

    public final Context getContext() {
        return context;
    }

    public final WordItem getWord() {
        return word;
    }

    public final FormattedMode getFormattedMode() {
        return formattedMode;
    }

    /**
     * Selects whether writeCss declares the bundled font face.
     */
    public enum FormattedMode {
        MODE_NORMAL, MODE_CUSTOM_FONT
    }
}
