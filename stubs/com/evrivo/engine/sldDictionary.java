// Stand-in for the outside dictionary engine (com.evrivo.engine), which cannot be had: one opened base.
package com.evrivo.engine;

import com.evrivo.morphology.WordForm;
import com.evrivo.sound.SoundData;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A base is plain UTF-8 text, one item a line; empty lines and lines starting with one '#' are skipped.
 * <p>
 * base.txt (required):
 * <pre>
 * &#64;id 369                  dictionary id          &#64;direction de-de
 * &#64;alphabet abc...ÄÖÜ      headword characters    &#64;ignored ·|          characters sorting skips
 * &#64;de name|short|title line|year|version|series    (sldInfo texts n = 0..5, also &#64;en)
 * == Headword;frequency 0..255;sound id          starts an entry (frequency and sound id optional)
 * ## Title                                       starts an info article (in file order)
 * % form = form name; form name                  a word form of the entry ("%-": not translatable)
 * [tags] text                                    one block of the entry or article
 * </pre>
 * Tags, applied left to right: p (starts a new paragraph), g (no leading space), b, i, u, big, small, sub, sup, ph (phonetic),
 * #RRGGBB (colour), and the categories gr (2), ex (3), lab (4), see=Headword (5), snd=sound id (6),
 * pic=picture index (7), hid (11), each with its default style; no category tag means plain text (0).
 * Every entry and article starts with its headword or title as a category 1 block; a later block that starts
 * a paragraph begins with a line break, any other a space unless its text starts with punctuation or has g.
 * <p>
 * sound.txt (optional): "id sampleRate base64" (16-bit little-endian mono PCM) per line.
 * pictures.txt (optional): "index base64" (PNG) per line. The other names of FILES are reserved and unread.
 * <p>
 * Headwords sort case-insensitively, accents and umlauts as base letters, ß as ss, ignored characters skipped.
 */
public class sldDictionary implements IMultimediaDictionary, IBrandDictionary {
    public static final String MAIN_FILE = "base.txt";
    public static final String[] FILES = {MAIN_FILE, "sound.txt", "pictures.txt", "morpho.txt", "extra1.txt", "extra2.txt"};

    static final class Block {
        sldTree tree;
        String text;
    }

    static final class Entry {
        String word, key;
        int frequency, sound = -1;
        final List<WordForm> forms = new ArrayList<WordForm>();
        final List<Block> blocks = new ArrayList<Block>();
        final Set<String> words = new HashSet<String>();
    }

    /** The parsed base, shared by a dictionary and its search results. */
    static final class Base {
        int id;
        String direction = "", alphabet = "", ignored = "";
        final sldInfo info = new sldInfo();
        final List<Entry> entries = new ArrayList<Entry>(), infos = new ArrayList<Entry>();
        final Map<Integer, SoundData> sounds = new HashMap<Integer, SoundData>();
        final Map<Integer, byte[]> pictures = new HashMap<Integer, byte[]>();
        sldTranslatorListener[] listeners;
    }

    final Base base;
    /** Base index of each word of this view; null for the full base. */
    final int[] map;

    public sldDictionary(File mainFile, sldTranslatorListener[] listeners) throws IOException {
        this(new Base(), null);
        base.listeners = listeners != null ? listeners : new sldTranslatorListener[0];
        parse(mainFile);
        File dir = mainFile.getParentFile();
        for (String line : lines(new File(dir, FILES[1]), true)) {
            String[] f = line.split("\\s+");
            base.sounds.put(Integer.valueOf(f[0]), new SoundData(decode(f[2]), Integer.parseInt(f[1])));
        }
        for (String line : lines(new File(dir, FILES[2]), true)) {
            String[] f = line.split("\\s+");
            base.pictures.put(Integer.valueOf(f[0]), decode(f[1]));
        }
    }

    sldDictionary(Base base, int[] map) {
        this.base = base;
        this.map = map;
    }

    /** Base64 (java.util.Base64 is missing before Android 8). */
    private static byte[] decode(String text) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int bits = 0, n = 0;
        for (int i = 0; i < text.length(); i++) {
            int v = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".indexOf(text.charAt(i));
            if (v < 0) continue;
            bits = bits << 6 | v;
            n += 6;
            if (n >= 8) out.write(bits >> (n -= 8) & 0xFF);
        }
        return out.toByteArray();
    }

    private static List<String> lines(File file, boolean optional) throws IOException {
        List<String> lines = new ArrayList<String>();
        if (optional && !file.exists()) {
            return lines;
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
        try {
            for (String line; (line = in.readLine()) != null; ) {
                line = line.trim();
                lines.add(line.startsWith("#") && !line.startsWith("##") ? "" : line);
            }
        } finally {
            in.close();
        }
        if (optional) {
            lines.removeAll(Collections.singleton(""));
        }
        return lines;
    }

    private void parse(File file) throws IOException {
        List<String> lines = lines(file, false);
        Entry entry = null;
        for (int no = 0; no < lines.size(); no++) {
            String line = lines.get(no);
            try {
                if (line.isEmpty()) {
                    continue;
                } else if (line.startsWith("@")) {
                    String[] kv = line.substring(1).split("\\s+", 2);
                    String v = kv.length > 1 ? kv[1] : "";
                    if (kv[0].equals("id")) base.id = Integer.parseInt(v);
                    else if (kv[0].equals("direction")) base.direction = v;
                    else if (kv[0].equals("alphabet")) base.alphabet = v;
                    else if (kv[0].equals("ignored")) base.ignored = v;
                    else base.info.put(kv[0], v.split("\\|", -1));
                } else if (line.startsWith("==") || line.startsWith("##")) {
                    String[] f = line.substring(2).split(";");
                    entry = new Entry();
                    entry.word = f[0].trim();
                    entry.key = key(entry.word);
                    entry.frequency = f.length > 1 && !f[1].trim().isEmpty() ? Integer.parseInt(f[1].trim()) : 0;
                    entry.sound = f.length > 2 && !f[2].trim().isEmpty() ? Integer.parseInt(f[2].trim()) : -1;
                    (line.startsWith("==") ? base.entries : base.infos).add(entry);
                    addBlock(entry, "hw", entry.word);
                } else if (line.startsWith("%")) {
                    String[] f = line.substring(line.startsWith("%-") ? 2 : 1).split("=", 2);
                    String[] names = f.length > 1 ? f[1].split(";") : new String[0];
                    for (int i = 0; i < names.length; i++) names[i] = names[i].trim();
                    entry.forms.add(new WordForm(f[0].trim(), names, !line.startsWith("%-")));
                } else if (line.startsWith("[")) {
                    int close = line.indexOf(']');
                    addBlock(entry, line.substring(1, close), line.substring(close + 1).trim());
                } else {
                    throw new IOException("unknown line");
                }
            } catch (IOException | RuntimeException e) {
                throw new IOException(file.getName() + ":" + (no + 1) + ": " + e.getMessage() + ": " + line);
            }
        }
        Collections.sort(base.entries, new Comparator<Entry>() {
            @Override
            public int compare(Entry a, Entry b) {
                int c = a.key.compareTo(b.key);
                return c != 0 ? c : a.word.compareTo(b.word);
            }
        });
    }

    private void addBlock(Entry entry, String tags, String text) throws IOException {
        int category = 0, color = 0, weight = 0, size = 0, position = 0;
        boolean underline = false, phonetic = false, newLine = entry.blocks.isEmpty(), glue = false;
        String link = null;
        for (String tag : tags.trim().split("\\s+")) {
            int eq = tag.indexOf('=');
            String name = eq < 0 ? tag : tag.substring(0, eq), arg = eq < 0 ? null : tag.substring(eq + 1);
            switch (name) {
                case "": break;
                case "p": newLine = true; break;
                case "g": glue = true; break;
                case "b": weight |= 1; break;
                case "i": weight |= 2; break;
                case "u": underline = true; break;
                case "big": size = 1; break;
                case "small": size = 2; break;
                case "sub": position = 1; break;
                case "sup": position = 2; break;
                case "ph": phonetic = true; color = 0x8B1A1A; break;
                case "hw": category = 1; weight |= 1; size = 1; color = 0x1A4C8B; break;
                case "gr": category = 2; weight |= 2; color = 0x555555; break;
                case "ex": category = 3; weight |= 2; color = 0x2E6B2E; break;
                case "lab": category = 4; size = 2; color = 0x777777; break;
                case "see": category = 5; underline = true; color = 0x0645AD; link = arg; break;
                case "snd": category = 6; color = 0x0645AD; link = String.valueOf(Integer.parseInt(arg)); break;
                case "pic": category = 7; link = String.valueOf(Integer.parseInt(arg)); break;
                case "hid": category = 11; break;
                default:
                    if (!name.startsWith("#")) throw new IOException("unknown tag " + name);
                    color = Integer.parseInt(name.substring(1), 16);
            }
        }
        Block block = new Block();
        block.tree = new sldTree(category, color, weight, size, position, underline, phonetic, link, newLine);
        block.text = entry.blocks.isEmpty() ? text : newLine ? "\n" + text
                : glue || text.isEmpty() || ",.;:!?)".indexOf(text.charAt(0)) >= 0 ? text : " " + text;
        entry.blocks.add(block);
        if (category != 6 && category != 7 && category != 11) {
            entry.words.addAll(Arrays.asList(key(text).split("[^\\p{L}\\p{N}]+")));
            entry.words.remove("");
        }
    }

    /** Sort and comparison key: ignored characters dropped, lower case, umlauts and accents as base letters. */
    private String key(String s) {
        StringBuilder k = new StringBuilder();
        for (int i = 0; i < s.length() && s.charAt(i) != 0; i++) {
            char c = Character.toLowerCase(s.charAt(i));
            if (base.ignored.indexOf(c) < 0) k.append(c == 'ß' ? "ss" : String.valueOf(c));
        }
        return Normalizer.normalize(k, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
    }

    private int orig(int index) {
        return map == null ? index : map[index];
    }

    private Entry entry(int index) {
        return base.entries.get(orig(index));
    }

    public int getId() { return base.id; }

    public String getDirection() { return base.direction; }

    public String getAlphabet() { return base.alphabet; }

    public String getIgnoredChars() { return base.ignored; }

    public sldInfo getInfo() { return base.info; }

    public int getWordCount() {
        return map == null ? base.entries.size() : map.length;
    }

    public String getWord(int index) {
        return entry(index).word;
    }

    /** Index of the first headword sorting at or after word; getWordCount() when past the end. */
    public int findWord(String word) {
        String k = key(word);
        int low = 0, high = getWordCount();
        while (low < high) {
            int mid = (low + high) >>> 1;
            if (entry(mid).key.compareTo(k) < 0) low = mid + 1;
            else high = mid;
        }
        return low;
    }

    /** Both arrays zero-terminated (or ending at their length). */
    public boolean startsWith(char[] word, char[] prefix) {
        return key(new String(word)).startsWith(key(new String(prefix)));
    }

    public WordForm[] getWordForms(int index) {
        return entry(index).forms.toArray(new WordForm[0]);
    }

    public int getSoundId(int index) {
        return entry(index).sound;
    }

    public int getFrequency(int index) {
        return entry(index).frequency;
    }

    public SoundData getSound(int soundId) throws sldExceptionResource {
        SoundData sound = base.sounds.get(soundId);
        if (sound == null) throw new sldExceptionResource("no sound " + soundId);
        return sound;
    }

    public void translate(int index) throws sldExceptionResource, sldExceptionInternal {
        if (index < 0 || index >= getWordCount()) throw new sldExceptionInternal("no word " + index);
        send(entry(index));
    }

    public int getInfoCount() {
        return base.infos.size();
    }

    public String getInfoTitle(int n) throws sldExceptionResource {
        if (n < 0 || n >= base.infos.size()) throw new sldExceptionResource("no info article " + n);
        return base.infos.get(n).word;
    }

    @Override
    public void getInfoText(int n) throws sldExceptionResource, sldExceptionInternal {
        getInfoTitle(n);
        send(base.infos.get(n));
    }

    /**
     * Each listener (once, even when listed twice) gets begin, the blocks and end; a false answer ends
     * that listener's pass. Each pass counts the translation in the listener's registration data
     * (data[0] = day of first use, data[1] = translations).
     */
    private void send(Entry entry) {
        List<sldTranslatorListener> done = new ArrayList<sldTranslatorListener>();
        for (sldTranslatorListener listener : base.listeners) {
            if (listener == null || done.contains(listener)) continue;
            done.add(listener);
            int[] data = new int[2];
            if (!listener.getRegistrationData(base.id, data)) data[0] = (int) (System.currentTimeMillis() / 86400000L);
            data[1]++;
            listener.saveRegistrationData(base.id, data);
            boolean go = listener.translate(base.info, null, null, 0, entry.blocks.size());
            for (int i = 0; go && i < entry.blocks.size(); i++) {
                Block block = entry.blocks.get(i);
                go = listener.translate(base.info, block.tree, (block.text + '\0').toCharArray(), 1, 0);
            }
            if (go) listener.translate(base.info, null, null, 2, 0);
        }
    }

    @Override
    public InputStream getResourceInputStream(String type, int index) throws sldExceptionResource {
        byte[] data = "pict".equals(type) ? base.pictures.get(index) : null;
        SoundData sound = "soun".equals(type) ? base.sounds.get(index) : null;
        if (sound != null) {
            int n = sound.data.length;
            ByteBuffer wav = ByteBuffer.allocate(44 + n).order(ByteOrder.LITTLE_ENDIAN);
            wav.put("RIFF".getBytes()).putInt(36 + n).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
                    .putShort((short) 1).putInt(sound.freq).putInt(sound.freq * 2).putShort((short) 2)
                    .putShort((short) 16).put("data".getBytes()).putInt(n).put(sound.data);
            data = wav.array();
        }
        if (data == null) throw new sldExceptionResource("no resource " + type + " " + index);
        return new ByteArrayInputStream(data);
    }

    /**
     * mode 0: headwords within an edit distance of the query (0 up to 2 letters, 1 up to 4, else 2);
     * mode 1: entries whose text holds every word of the query. Hits keep the sort order and must pass
     * filter; an interrupted thread ends the search with the hits so far.
     */
    public sldDictionary search(String query, int mode, IRegex filter) {
        String q = key(query.trim());
        List<String> words = new ArrayList<String>(Arrays.asList(q.split("[^\\p{L}\\p{N}]+")));
        words.remove("");
        int limit = q.length() <= 2 ? 0 : q.length() <= 4 ? 1 : 2;
        int[] hits = new int[getWordCount()];
        int count = 0;
        for (int i = 0; !words.isEmpty() && i < getWordCount() && !Thread.currentThread().isInterrupted(); i++) {
            Entry entry = entry(i);
            if (mode == 0 ? distance(q, entry.key) <= limit : entry.words.containsAll(words)) {
                char[] chars = entry.word.toCharArray();
                if (filter == null || filter.wordFound(chars, chars.length)) hits[count++] = orig(i);
            }
        }
        return new sldFilteredDictionary(base, Arrays.copyOf(hits, count));
    }

    /** Edit distance with transpositions of neighbouring letters. */
    private static int distance(String a, String b) {
        int[][] d = new int[a.length() + 1][b.length() + 1];
        for (int i = 0; i <= a.length(); i++) {
            for (int j = 0; j <= b.length(); j++) {
                if (i == 0 || j == 0) {
                    d[i][j] = i + j;
                    continue;
                }
                d[i][j] = Math.min(Math.min(d[i - 1][j], d[i][j - 1]) + 1, d[i - 1][j - 1] + (a.charAt(i - 1) == b.charAt(j - 1) ? 0 : 1));
                if (i > 1 && j > 1 && a.charAt(i - 1) == b.charAt(j - 2) && a.charAt(i - 2) == b.charAt(j - 1)) {
                    d[i][j] = Math.min(d[i][j], d[i - 2][j - 2] + 1);
                }
            }
        }
        return d[a.length()][b.length()];
    }
}
