/*
 * List adapter for the app picker. Rows come from the flash_app_item layout, and the base adapter
 * writes each entry's toString (its package name) into text2. getView then adds the activity's
 * icon and label.
 */
package com.evrivo.duden.base_0369.german_german.flash;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrivo.duden.base_0369.german_german.R;

import java.util.List;

final class ResolveInfoAdapter extends ArrayAdapter {
    private Context context;
    final FlashCardManager manager;

    public ResolveInfoAdapter(FlashCardManager manager, Context context, List list){
        // text2 is the view that ArrayAdapter fills with each item's toString.
        super(context, R.layout.flash_app_item, android.R.id.text2, list);
        this.manager = manager;
        this.context = context;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        // Taking the view from the base class keeps convertView recycling and the text2 text. Only
        // the icon and the text1 label are set here, and both are loaded from the package manager
        // on every bind.
        convertView = super.getView(position, convertView, parent);
        ActivityEntry item = (ActivityEntry)getItem(position);
        ((ImageView)convertView.findViewById(R.id.flash_app_icon)).setImageDrawable(item.info.loadIcon(context.getPackageManager()));
        ((TextView)convertView.findViewById(android.R.id.text1)).setText(item.info.activityInfo.loadLabel(context.getPackageManager()));
        return convertView;
    }
}
