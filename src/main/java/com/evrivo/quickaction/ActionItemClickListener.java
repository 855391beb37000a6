package com.evrivo.quickaction;

import android.view.View;

final class ActionItemClickListener implements View.OnClickListener {
    final SearchQuickAction action;
    final ActionItem item;

    ActionItemClickListener(SearchQuickAction action, ActionItem item) {
        this.action = action;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        SearchQuickAction.onActionItemClicked(action, item);
    }
}
