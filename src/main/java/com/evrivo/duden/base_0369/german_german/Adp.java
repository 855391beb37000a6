package com.evrivo.duden.base_0369.german_german;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * A list of a dictionary's words: each row shows the word and, when the word has a sound, a
 * button that plays it through the list's IPlaySound.
 */
public abstract class Adp extends BaseAdapter {
    protected final Context context;
    private final LayoutInflater inflater;
    private final int layout;

    public Adp(Context context) {
        this(context, R.layout.word_row);
    }

    /** layout: the row, with R.id.word_text and R.id.word_sound. */
    public Adp(Context context, int layout) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.layout = layout;
    }

    protected abstract IPlaySound getSoundPlayer();

    protected abstract Dictionary getDictionary();

    @Override
    public int getCount() {
        Dictionary dictionary = getDictionary();
        return dictionary == null ? 0 : dictionary.getWordCount();
    }

    /** The WordItem at position. */
    @Override
    public Object getItem(int position) {
        return getDictionary().getWordAt(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View row, ViewGroup parent) {
        if (row == null) {
            row = inflater.inflate(layout, parent, false);
            row.setTag(new ViewHolderList(this, row));
        }
        ViewHolderList holder = (ViewHolderList) row.getTag();
        holder.position = position;
        bind(holder);
        return row;
    }

    final void bind(ViewHolderList holder) {
        Dictionary dictionary = getDictionary();
        holder.text.setText(dictionary.getWordText(holder.position));
        boolean sound = dictionary.engine.getSoundId(holder.position) >= 0;
        holder.sound.setVisibility(sound ? View.VISIBLE : View.GONE);
        holder.sound.setEnabled(true);
        holder.sound.setOnClickListener(sound ? new PlaySoundClickListener(holder, getSoundPlayer(), holder.position) : null);
    }

    /** A row whose content was asked for (BaseActivity) shows it, if it still shows that word. */
    final void updateTranslation(int dictId, int position, ViewHolderList holder) {
        if (holder != null && holder.position == position && getDictionary() != null && getDictionary().id == dictId) holder.refresh();
    }

    /** Shows the list again after the dictionary or its words changed. */
    public final void refresh() {
        notifyDataSetChanged();
    }
}
