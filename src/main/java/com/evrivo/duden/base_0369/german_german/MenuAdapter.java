/*
 * Supplies the options menu rows: a software-info row first, then one row per dictionary menu
 * item, then a feedback row. When menu_more_dictionary is set, a further more-dictionaries row
 * follows. getItem builds a fresh MenuEntry for each position, with a type code that
 * MenuClickListener switches on. getView shows the entry's text in a large black list row.
 */
package com.evrivo.duden.base_0369.german_german;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evrivo.engine.sldExceptionResource;

import java.util.Locale;

final class MenuAdapter extends BaseAdapter {
  public MenuAdapter(Start instance, Context context, Dictionary dic) {
    this.start = instance;
    this.context = context;
    this.dictionary = dic;
    this.inflater = (LayoutInflater) context
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    this.dictionarySize = dic.getMenuItemCount();
    String packageName = this.context.getString(R.string.globalpackage_name);
    // The German title is "Softwareinfo" for one package name and "Software-Info" for all others.
    String germanTitle = "Softwareinfo";
    if (packageName.equals("Northwind")) {
      germanTitle = "Softwareinfo";
    } else {
      germanTitle = "Software-Info";
    }
    boolean isCurrentLocaleGerman = Locale.getDefault().getLanguage()
            .equals("de");
    // Two package names use the German title only when the default locale is German, two others
    // always use it, and every other name uses the localized menu_software_info string.
    boolean specialLanguageBehavior = false;
    if (packageName.equals("Redstone") || packageName.equals("Bluefield")) {
      specialLanguageBehavior = isCurrentLocaleGerman;
    } else if (packageName.equals("Greenhill")) {
      specialLanguageBehavior = true;
    } else if (packageName.equals("Northwind")) {
      specialLanguageBehavior = true;
    }
    if (!specialLanguageBehavior) {
      this.title = start.getString(R.string.menu_software_info);
    } else {
      this.title = germanTitle;
    }
  }

  @Override
  public int getCount() {
    // Example: 5 dictionary items give 7 rows, or 8 when the extra row is enabled.
    return dictionarySize + (Utils.getBoolean(context, R.bool.menu_more_dictionary) ? 3 : 2);
  }

  @Override
  public Object getItem(int position) {
    MenuEntry item;
    if (position == 0) {
      item = new MenuEntry(start, position, title, 1);
    } else if (position == dictionarySize + 1) {
      item = new MenuEntry(start, position,
              context.getString(R.string.menu_feed_back),
              2);
    } else if (position == dictionarySize + 2) {
      item = new MenuEntry(start, position,
              context.getString(R.string.menu_more_dictionary),
              3);
    } else {
      try {
        String dictionaryTitle = dictionary.getMenuItemTitle(position - 1).toString();
        // The entry stores position - 1, which is the dictionary's own item index, and the click
        // handler later sends it as wordId.
        item = new MenuEntry(start, position - 1, dictionaryTitle, 4);
      } catch (sldExceptionResource x) {
        x.printStackTrace();
        item = null;
      }
    }

    return item;
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    MenuEntry item = (MenuEntry) getItem(position);
    MenuViewHolder holder;
    if (convertView == null) {
      // Uses the platform's one-line text layout; the holder kept as the view's tag saves a
      // findViewById on recycled rows.
      convertView = inflater.inflate(android.R.layout.simple_list_item_1, null);
      holder = new MenuViewHolder(this,
          (TextView) convertView.findViewById(android.R.id.text1));
      convertView.setTag(holder);
    } else {
      holder = (MenuViewHolder) convertView.getTag();
    }
    // Style, font and color are set on every bind, because a recycled view may come from any row.
    holder.label.setTextAppearance(context, android.R.style.TextAppearance_Large);
    holder.label.setText(item.text);
    holder.label.setTypeface(Utils.getTypeface(context));
    holder.label.setTextColor(Color.BLACK);
    return convertView;
  }

  private Context context;
  private LayoutInflater inflater;
  private Dictionary dictionary;
  private String title;
  private int dictionarySize;
  private final Start start;
}
