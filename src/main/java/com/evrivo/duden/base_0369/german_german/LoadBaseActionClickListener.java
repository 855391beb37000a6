/*
 * Handles the back-style action button of the database load screen by moving the step counter down
 * and restoring the matching page or text.
 */
package com.evrivo.duden.base_0369.german_german;

import android.view.View;

final class LoadBaseActionClickListener implements View.OnClickListener {
    final LoadBase base;

    LoadBaseActionClickListener(LoadBase loadBase) {
        this.base = loadBase;
    }

    @Override
    public final void onClick(View view) {
        // Step 2 returns to the start page at step 1, step 3 returns to the options text at step
        // 2, and step 4 proceeds; other steps do nothing.
        switch (this.base.step) {
            case 2:
                this.base.showStartPage();
                this.base.step = 1;
                return;
            case 3:
                LoadBase.hidePartsPanel(this.base);
                this.base.messageText.setText(this.base.optionsText);
                this.base.step = 2;
                return;
            case 4:
                LoadBase.hidePartsPanel(this.base);
                this.base.proceed();
                return;
            default:
                return;
        }
    }
}
