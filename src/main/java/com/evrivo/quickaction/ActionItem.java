package com.evrivo.quickaction;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * One row of the quick action popup: a search type with its icon, title and click listener.
 */
public class ActionItem {

    private SearchQuickAction.SearchType type;
    private Drawable icon;
    private String title;
    private View.OnClickListener listener;

    public final SearchQuickAction.SearchType getType() {
        return type;
    }

    public final void setType(SearchQuickAction.SearchType type) {
        this.type = type;
    }

    public final Drawable getIcon() {
        return icon;
    }

    public final void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public final String getTitle() {
        return title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final View.OnClickListener getOnClickListener() {
        return listener;
    }

    public final void setOnClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }
}
