package com.evrivo.quickaction.items;

import android.content.DialogInterface;

final class GooglesInstallListener implements DialogInterface.OnClickListener {
    final GooglesItem item;

    GooglesInstallListener(GooglesItem item) {
        this.item = item;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        GooglesItem.openMarketPage(item);
    }
}
