package com.evrivo.duden.base_0369.german_german.flash;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

final class ResolveInfoAdapter extends ArrayAdapter {
    private Context context;
    final FlashCardManager manager;

    public ResolveInfoAdapter(FlashCardManager flashcardmanager, Context context, List list){
        super(context, 0x7f03000d, 0x1020015, list);
        manager = flashcardmanager;
        this.context = context;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        convertView = super.getView(position, convertView, parent);
        ActivityEntry item = (ActivityEntry)getItem(position);
        ((ImageView)convertView.findViewById(0x7f0b0001)).setImageDrawable(item.info.loadIcon(context.getPackageManager()));
        ((TextView)convertView.findViewById(0x1020014)).setText(item.info.activityInfo.loadLabel(context.getPackageManager()));
        return convertView;
    }
}
