/*
 * Handles the forward action of the database load screen according to the current step, checking
 * storage before a copy starts.
 */
package com.evrivo.duden.base_0369.german_german;

import android.os.Environment;
import android.view.View;

final class LoadBaseStorageClickListener implements View.OnClickListener {
    final LoadBase base;

    LoadBaseStorageClickListener(LoadBase loadBase) {
        this.base = loadBase;
    }

    @Override
    public final void onClick(View view) {
        switch (this.base.step) {
            // Step 2 proceeds, step 3 asks for a storage choice and moves to step 4, and step 4
            // starts the copy; other steps ignore the click.
            case 2:
                LoadBase.hidePartsPanel(this.base);
                this.base.proceed();
                return;
            case 3:
                LoadBase.hidePartsPanel(this.base);
                this.base.messageText.setText(this.base.getString(R.string.update3_dis_select_storage_text));
                this.base.step = 4;
                return;
            case 4:
                // The copy needs mounted external storage and enough room: if not mounted, dialog
                // 3 is shown; if mounted but short of space, dialog 4 is shown; only when both
                // hold does task 4 start.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    if (LoadBase.hasRoom(this.base)) {
                        this.base.startTask(4);
                        return;
                    } else {
                        this.base.showDialog(4);
                        return;
                    }
                } else {
                    this.base.showDialog(3);
                    return;
                }
            default:
                return;
        }
    }
}
