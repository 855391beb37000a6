/*
 * Selects option 1 on the load screen when the first radio button becomes checked, enabling the
 * next button; unchecking does nothing.
 */
package com.evrivo.duden.base_0369.german_german;

import android.widget.CompoundButton;

final class LoadBaseRadio1Listener implements CompoundButton.OnCheckedChangeListener {
    final LoadBase base;

    LoadBaseRadio1Listener(LoadBase loadBase) {
        this.base = loadBase;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            this.base.nextButton.setEnabled(true);
            this.base.selectOption(1);
        }
    }
}
