/*
 * Holds a menu row's text view, so MenuAdapter.getView can restyle a recycled row without
 * searching it again.
 */
package com.evrivo.duden.base_0369.german_german;

import android.widget.TextView;

final class MenuViewHolder {
  public MenuViewHolder(MenuAdapter adapter, TextView label) {
    this.adapter = adapter;
    this.label = label;
  }

  TextView label;
  private final MenuAdapter adapter;
}
