/*
 * Keeps the load screen's total size in step with the first part's checkbox, then reapplies the
 * selected option so its state reflects the new total.
 */
package com.evrivo.duden.base_0369.german_german;

import android.widget.CompoundButton;

final class LoadBaseFirstToggleListener implements CompoundButton.OnCheckedChangeListener {
    final LoadBase base;

    LoadBaseFirstToggleListener(LoadBase loadBase) {
        this.base = loadBase;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // While updatingChecks is set, check changes are ignored, so setting checkboxes from code
        // does not add or subtract sizes again.
        if (!this.base.updatingChecks) {
            this.base.firstChecked = isChecked;
            // The first part's size is added when checked and subtracted when unchecked; with a
            // total of 100 and a size of 30, checking gives 130 and unchecking returns to 100.
            this.base.totalSize = (isChecked ? 1 : -1) * this.base.firstSizes[0] + this.base.totalSize;
            LoadBase.updateSizeText(this.base);
            this.base.selectOption(this.base.selectedOption);
        }
    }
}
