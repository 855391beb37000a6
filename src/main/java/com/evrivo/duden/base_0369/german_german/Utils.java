package com.evrivo.duden.base_0369.german_german;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Helpers shared by the screens.
 */
public final class Utils {
    private Utils() {
    }

    /** Where the base is kept: the app's files dir on external storage (LoadBase's storage step). */
    public static File getBaseDir(Context context) {
        return new File(context.getExternalFilesDir(null), "base");
    }

    /** The activation server re-checks a stored serial number (LicenseCheckTask). */
    public static boolean isGuardEnabled(Context context) {
        return context.getResources().getBoolean(R.bool.core_guard_enabled);
    }

    public static Typeface getTypeface(Context context) {
        return Typeface.SANS_SERIF;
    }

    /** Folder of the pen reader's recognition data. */
    public static String getPenReaderPath(Start start) {
        return new File(start.getFilesDir(), "lib").getAbsolutePath() + '/';
    }

    /** The word is one of the dictionary's headwords. */
    public static boolean checkWord(Context context, WordItem word, Dictionary dictionary) {
        return word != null && word.getWordIndex() >= 0 && word.getWordIndex() < dictionary.getWordCount();
    }

    /** False (and its article opens) when the word is in the dictionary. */
    public static boolean isWordMissing(Start start, WordItem word, Dictionary dictionary) {
        if (!checkWord(start, word, dictionary)) return true;
        start.launcher.openPosition(dictionary.id, word.getWordIndex(), null);
        return false;
    }

    /** Opens the search (similar spelling, full text) for text in the dictionary of that direction. */
    public static void startFullSearch(Start start, String text, Direction direction) {
        Dictionary dictionary = start.launcher.dictionaries.findByDirection(direction);
        start.startActivity(new Intent(start, FuzzySearch.class).putExtra("text", text)
                .putExtra("dictId", dictionary != null ? dictionary.id : start.getDictionary().id));
    }

    /** Opens the article of a headword. */
    public static void openWord(Activity activity, WordItem word) {
        activity.startActivity(new Intent(activity, TranslateActivity.class).putExtra("type", 101)
                .putExtra("dictId", word.getDictId()).putExtra("wordId", word.getWordIndex()).putExtra("word", word.getText()));
    }

    /** Offers the word to the apps that take a text. */
    public static void shareWord(Start start, WordItem word) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, word.getText());
        start.startActivity(Intent.createChooser(send, start.getString(R.string.core_share)));
    }

    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /** Asks with message; ok runs on the OK button, cancel only closes. */
    public static void showDialog(Activity activity, String message, DialogInterface.OnClickListener ok) {
        new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(android.R.string.ok, new WrappedDismissClickListener(ok))
                .setNegativeButton(android.R.string.cancel, null).show();
    }

    /** The dictionary set to translate headwords (not info articles); an unknown one is refused. */
    public static Dictionary prepareDictionary(Dictionary dictionary) {
        if (dictionary == null) throw new IllegalArgumentException("no such dictionary");
        dictionary.setState(0);
        return dictionary;
    }

    /** A short note over the screen. */
    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /** A build sold outside the market: purchases go to the web shop. */
    public static boolean isNonMarketBuild(Context context) {
        return !Start.isMarketBuild(context);
    }

    /** A build flag: a string resource that reads "true". */
    public static boolean isFlagSet(Context context, int resId) {
        return "true".equals(context.getString(resId));
    }

    /** A message for the user on one line: runs of white space (line breaks of the resource) become one space. */
    public static String formatMessage(String message) {
        return message == null ? "" : message.trim().replaceAll("\\s+", " ");
    }

    /** A bool resource (R.bool). */
    public static boolean getBoolean(Context context, int resId) {
        return context.getResources().getBoolean(resId);
    }

    /** The dictionary's title for the article page. */
    public static String getTitle(Context context, int titleId) {
        return context.getString(titleId);
    }

    /** The language the dictionary titles are read in: the interface language where the base has it, else German. */
    public static String getTitleLanguage(Context context, String language) {
        return "en".equals(language) ? language : "de";
    }

    /** Writes the stream to file and closes both. */
    static void copy(InputStream in, File file) throws IOException {
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        } finally {
            out.close();
            in.close();
        }
    }
}
