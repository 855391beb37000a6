/*
 * Dialog button handler that closes the dialog and then opens one of three fixed URLs through
 * Utils.openUrl.
 */
package com.evrivo.duden.base_0369.german_german.flash;

import android.content.DialogInterface;

import com.evrivo.duden.base_0369.german_german.Utils;

final class PurchaseClickListener implements DialogInterface.OnClickListener {
    final FlashCardManager manager;

    PurchaseClickListener(FlashCardManager manager){
        this.manager = manager;
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The base choice depends on whether Utils reports a non-market build.
        String url = (Utils.isNonMarketBuild(this.manager.context))?"http://go.shop.example/fcgid/go.fcg?prod=4722":"http://market.android.com/search?q=com.paragon.flash.noreg";
        // A set flag overrides both base choices, which is why it is checked after them.
        if(Utils.isFlagSet(this.manager.context, 2131165389)){
            url = "http://am.pdassi.de/110294";
        }
        Utils.openUrl(manager.context, url);
    }
}
