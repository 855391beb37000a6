/*
 * Lets the user hand a word to a flash-card application. send asks the package manager for
 * activities that handle ACTION_RUN; with none it shows a dialog whose OK button gets a
 * PurchaseClickListener, otherwise a list dialog of ActivityEntry items handled by
 * ActivityClickListener. onActivitySelected is the step that marks the chosen entry and starts its
 * activity with a card uri for the word.
 */
package com.evrivo.duden.base_0369.german_german.flash;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.evrivo.duden.base_0369.german_german.R;
import com.evrivo.duden.base_0369.german_german.WordItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends a word to a flash-card application: offers the installed ones, or their purchase when
 * none is installed.
 */
public class FlashCardManager {
    /**
     * The intent action a flash-card application must handle to be offered in the list.
     */
    static final String ACTION_RUN = "com.paragon.all_flash.action.RUN";

    final Context context;

    public FlashCardManager(Context context) {
        this.context = context;
    }

    public final void send(WordItem item) {
        List<ResolveInfo> infos = context.getPackageManager().queryIntentActivities(new Intent(ACTION_RUN), 0);
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        if (infos.isEmpty()) {
            dialog.setMessage(R.string.flash_no_app)
                    .setPositiveButton(android.R.string.ok, new PurchaseClickListener(this))
                    .setNegativeButton(android.R.string.cancel, new DismissClickListener(this)).show();
            return;
        }
        List entries = new ArrayList(infos.size());
        for (ResolveInfo info : infos) {
            ActivityEntry entry = new ActivityEntry(this);
            entry.info = info;
            // The explicit component makes the intent reach only the listed activity, even when
            // several handle the action.
            entry.intent = new Intent(ACTION_RUN).setClassName(info.activityInfo.packageName, info.activityInfo.name);
            entries.add(entry);
        }
        ResolveInfoAdapter adapter = new ResolveInfoAdapter(this, context, entries);
        dialog.setTitle(R.string.flash_choose_app).setAdapter(adapter, new ActivityClickListener(this, item, adapter)).show();
    }

    /** Starts the chosen flash-card application with the word's card. */
    static void onActivitySelected(FlashCardManager manager, WordItem item, ActivityEntry entry) {
        entry.selected = true;
        Intent intent = new Intent(entry.intent);
        // With no lookup card the uri uses the word's own dictionary id, and the card list holds
        // just this word's index.
        intent.setData(FlashCardUtils.createCard(null, item, new long[] {item.getWordIndex()}));
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(manager.context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        manager.context.startActivity(intent);
    }
}
