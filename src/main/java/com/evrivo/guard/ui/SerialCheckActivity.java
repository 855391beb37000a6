package com.evrivo.guard.ui;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.evrivo.duden.base_0369.german_german.R;
import com.evrivo.duden.base_0369.german_german.RegistrationHandler;
import com.evrivo.duden.base_0369.german_german.Start;
import com.evrivo.guard.Helper;

/**
 * Activates a serial that the engine accepted (extras "sn" and "type", from WindowRegister) with
 * the activation server. Only an accepted activation (the answer handler stored a new
 * "lastActivation") stores the serial and registers the app: RESULT_OK; else RESULT_CANCELED.
 */
public class SerialCheckActivity extends Activity implements Handler.Callback {
    private String serial;
    private long sent, before;

    @Override
    protected void onCreate(android.os.Bundle state) {
        super.onCreate(state);
        TextView text = new TextView(this);
        text.setText(R.string.licence_checking);
        setContentView(text);
        setResult(RESULT_CANCELED);
        serial = getIntent().getStringExtra("sn");
        RegistrationHandler registration = RegistrationHandler.getInstance(getApplicationContext());
        if (serial == null || getIntent().getIntExtra("type", 1) != 0) {
            // A serial of another dictionary does not register this one.
            registration.addMessage(getString(R.string.licence_wrong_dictionary));
            registration.show();
            finish();
            return;
        }
        before = Start.getSettings(this).getLong("lastActivation", 0L);
        sent = System.currentTimeMillis();
        Helper.sendGuardRequest(this, serial, new Handler(this));
    }

    /** The answer handler is done (it cleared the serial and showed why on a refusal). */
    @Override
    public boolean handleMessage(Message message) {
        // Only a value written for this answer counts (not one left from before, whatever the clock says).
        long activation = Start.getSettings(this).getLong("lastActivation", 0L);
        if (activation != before && activation >= sent) {
            Helper.setSerialNumber(this, serial);
            RegistrationHandler.getInstance(getApplicationContext()).setActivated(true);
            setResult(RESULT_OK);
        }
        finish();
        return true;
    }
}
