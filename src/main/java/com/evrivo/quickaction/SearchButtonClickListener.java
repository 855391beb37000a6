package com.evrivo.quickaction;

import android.view.View;

/**
 * Opens a new quick action beside the search button, holding the available search types.
 */
final class SearchButtonClickListener implements View.OnClickListener {
    final SearchQuickAction action;

    SearchButtonClickListener(SearchQuickAction action) {
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        QuickAction quickAction = new QuickAction(view.getContext());
        SearchQuickAction.fillQuickAction(action, quickAction);
        action.quickAction = quickAction;
        quickAction.show(view);
    }
}
