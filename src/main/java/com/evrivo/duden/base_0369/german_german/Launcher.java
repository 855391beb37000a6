package com.evrivo.duden.base_0369.german_german;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.evrivo.duden.base_0369.german_german.translation.builder.BaseBuilder;
import com.evrivo.duden.base_0369.german_german.translation.builder.IBuilder;
import com.evrivo.engine.sldExceptionResource;
import com.evrivo.engine.sldTranslatorListener;
import com.evrivo.sound.SoundData;

/**
 * Joins the app's parts: opens the base with the page builders, opens words and articles, runs
 * translations for the article window (the target) and plays sounds.
 */
public class Launcher {
    public final Context context;
    /** The main screen. */
    public Activity activity;
    /** The screen above it that uses the launcher (article window), finished when the base is gone. */
    public Activity parentActivity;
    public Bundle dictionaries;
    /** builders[0] renders the article page; the engine's three listener slots all go to it. */
    public IBuilder[] builders;
    public final Object translationLock = new Object();
    StartThread baseState;
    private final Handler handler = new LauncherMessageHandler(this);
    private ITranslationTarget target;

    Launcher(Context context) {
        this.context = context;
        // Without builders until initDictionaries: HtmlBuilder asks the application for this launcher.
        baseState = new StartThread(context, null);
    }

    public final Handler getHandler() {
        return handler;
    }

    /**
     * Opens the base (runs off the main thread). With recheck the page builders are made again
     * for the present licence state and the base is reopened with them. False: there is no base.
     */
    public final boolean initDictionaries(boolean reload, boolean recheck) {
        if (recheck || builders == null) {
            sldTranslatorListener[] listeners = Start.createListeners(context, null, Start.isRegistered(context));
            builders = (IBuilder[]) listeners;
            baseState = new StartThread(context, listeners);
        } else if (reload) {
            baseState.reset();
        }
        baseState.load();
        dictionaries = baseState.getBundle();
        return dictionaries != null;
    }

    public final Dictionary getCurrentDictionary() {
        return dictionaries == null ? null : dictionaries.getCurrentDictionary();
    }

    public final Dictionary getDictionaryInfo() {
        return getCurrentDictionary();
    }

    public final Dictionary getDictionaryFor(WordItem word) {
        Dictionary dictionary = word == null || dictionaries == null ? null : dictionaries.getDictionary(word.getDictId());
        return dictionary != null ? dictionary : getCurrentDictionary();
    }

    public final BaseBuilder getBuilder() {
        return builders == null ? null : (BaseBuilder) builders[0];
    }

    public final void setTarget(ITranslationTarget target) {
        this.target = target;
    }

    /** Renders the word's page on a worker thread and hands it to the target; the word goes in the History. */
    public final void translate(WordItem word) {
        ClientState.setCurrentWord(word);
        History.getInstance().add(word);
        new Thread(new TranslationRunnable(this, word, new Progress(this, target)), "translation").start();
    }

    /** Shows a word in the article window. */
    public final void showWord(WordItem word) {
        translate(word);
    }

    static void showWord(Launcher launcher, WordItem word) {
        launcher.showWord(word);
    }

    /** A word that is in the dictionary, shown as the article screen shows its first word: with forms and title. */
    public final void openCheckedWord(WordItem word) {
        if (word.getMorpho() == null) word.setMorpho(MorphoState.of(getDictionaryFor(word).engine, word.getWordIndex()));
        word.setSaved(true);
        showWord(word);
    }

    /** A word that is not in the dictionary: the full-text search looks for it. */
    public final void openWord(WordItem word) {
        Context from = parentActivity != null ? parentActivity : activity != null ? activity : context;
        Intent intent = new Intent(from, FuzzySearch.class).putExtra("text", word.getText()).putExtra("dictId", word.getDictId());
        if (!(from instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        from.startActivity(intent);
    }

    /**
     * A link of an article: the headword word of dictionary dictId (its paired dictionary when
     * other is set), scrolled to the anchor link.
     */
    public final void openWord(String word, int dictId, boolean other, String link) {
        Dictionary dictionary = dictionaries == null ? null : dictionaries.getDictionary(dictId);
        if (other && dictionary != null && dictionary.hasPairedDictionary()) dictId = dictionary.getPairedDictionary().id;
        Message message = handler.obtainMessage(2);
        message.getData().putString("word", word);
        message.getData().putInt("dictId", dictId);
        message.getData().putString("link", link);
        message.sendToTarget();
    }

    /** Info article index of dictionary dictId, as the article window keeps it: a marked item. */
    public final void openArticle(int index, int dictId) {
        WordItem word = new WordItem();
        word.setDictId(dictId);
        word.setWordIndex(index);
        word.setBlockId(index);
        word.markMarked();
        showWord(word);
    }

    /** An info link: info:/dictId#index, scrolled to the anchor label. */
    public final void openInfo(int dictId, String index, String label) {
        WordItem word = new WordItem();
        word.setDictId(dictId);
        word.setWordIndex(Integer.parseInt(index));
        word.setBlockId(word.getWordIndex());
        word.markMarked();
        word.setStem(label);
        showWord(word);
    }

    /** Opens the article of the word at a list position on the article screen. */
    public final void openPosition(int dictId, int position, String link) {
        Intent intent = new Intent(context, TranslateActivity.class).putExtra("type", 101).putExtra("dictId", dictId)
                .putExtra("wordId", position);
        if (activity != null) {
            activity.startActivityForResult(intent, 2);
        } else {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /**
     * Plays sound soundId of dictionary dictId (else of the word on show, else the current one);
     * holder, a list row, is refreshed afterwards.
     */
    public final void playSound(int dictId, int soundId, Object holder) {
        Dictionary dictionary = dictionaries == null ? null : dictionaries.getDictionary(dictId);
        if (dictionary == null) dictionary = getDictionaryFor(ClientState.getCurrentWord());
        if (dictionary != null) new Thread(new Player(this, dictionary, soundId, holder), "sound").start();
    }

    /**
     * Reads one sound of a dictionary on a worker thread and hands it to the main thread to play;
     * then the list row that asked for it (if any) is refreshed.
     */
    static final class Player implements Runnable {
        final Launcher launcher;
        private final Dictionary dictionary;
        private final int soundId;
        private final Object holder;
        byte[] buffer;

        Player(Launcher launcher, Dictionary dictionary, int soundId, Object holder) {
            this.launcher = launcher;
            this.dictionary = dictionary;
            this.soundId = soundId;
            this.holder = holder;
        }

        @Override
        public final void run() {
            try {
                SoundData data = dictionary.engine.getSound(soundId);
                buffer = data.data.clone();
                launcher.getHandler().post(new PlayerSoundRunnable(this, data));
            } catch (sldExceptionResource e) {
                e.printStackTrace();
            }
            if (holder instanceof ViewHolderList)
                launcher.getHandler().post(new LauncherRefreshRunnable(launcher, true, (ViewHolderList) holder));
        }
    }

    /**
     * Follows one translation of Launcher.translate: shows the target's progress dialog while the
     * engine works and hands the finished page to the target on the main thread.
     */
    static final class Progress implements ITranslationProgress, Runnable {
        private final Launcher launcher;
        private final ITranslationTarget target;
        private BaseBuilder builder;
        private String html;

        Progress(Launcher launcher, ITranslationTarget target) {
            this.launcher = launcher;
            this.target = target;
        }

        @Override
        public final void onStart() {
            if (target != null) target.getProgressHandler().sendEmptyMessage(0);
        }

        @Override
        public final void onProgress(int percent) {
        }

        @Override
        public final void onResult(BaseBuilder builder) {
            this.builder = builder;
        }

        /** A failed translation that never began has no page to show. */
        @Override
        public final void onFinish() {
            html = builder == null ? null : builder.getMainOutput();
            launcher.getHandler().post(this);
        }

        @Override
        public final boolean isCancelled() {
            return false;
        }

        @Override
        public final void run() {
            if (target == null) return;
            target.getProgressHandler().removeMessages(0);
            target.getProgressHandler().removeMessages(13);
            target.getProgressHandler().sendEmptyMessage(14);
            if (html != null) target.loadHtml(html);
        }
    }
}
