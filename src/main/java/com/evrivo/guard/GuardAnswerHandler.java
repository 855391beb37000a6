/*
 * Processes the reply to a guard request on the looper it was built with. The reply text in
 * msg.obj is parsed as an integer code, which either stamps the current time as the last
 * activation or clears the stored serial and activation time, marks registration as not activated
 * and shows failure messages. In each path, including parse errors and messages whose what is not
 * 1, the prepared reply Message is then sent to its target, so the caller's handler is notified
 * after every handled message.
 */
package com.evrivo.guard;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.evrivo.duden.base_0369.german_german.R;
import com.evrivo.duden.base_0369.german_german.RegistrationHandler;
import com.evrivo.duden.base_0369.german_german.Utils;

final class GuardAnswerHandler extends Handler {

    /**
     * Context used for preferences, string resources and the application-wide RegistrationHandler.
     */
    final Context context;
    /**
     * Caller's reply, obtained on the caller's handler; it is forwarded unchanged once the answer
     * has been handled.
     */
    final Message message;
    
    GuardAnswerHandler (Looper looper, Context context, Message message) {
        super(looper);
        this.context = context;
        this.message = message;
    }

    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        
        try {
            // Only what == 1 carries an answer string; any other value goes straight to notifying
            // the caller.
            if (msg.what == 1) {
                String answer = (String) msg.obj;
                // Trimming lets an answer such as "2\n" still parse to 2; a null or non-numeric
                // answer throws and ends up in the catch, which still notifies the caller.
                answer = answer.trim();
                int code = Integer.parseInt(answer);
                
                Log.i("EvriVo", "Guard answer:" + code);
                
                switch (code) {
                    case 1:
                    case 2:
                    case 4:
                        Helper.setLastActivation(context, System.currentTimeMillis());
                        break;
                    case 0:
                    case 3:
                        // Codes 0 and 3 revoke activation: the serial and lastActivation are reset
                        // before the dialog is built, so stored state is cleared even if showing
                        // it throws.
                        Helper.setSerialNumber(context, null);
                        Helper.setLastActivation(context, 0);
                        RegistrationHandler rh = RegistrationHandler.getInstance(context.getApplicationContext());
                        rh.setActivated(false);
                        rh.addMessage(Utils.formatMessage(context.getString(R.string.dic_activation_failed)));
                    	// The new_serial_number resource is appended as a second message only when
                    	// it is non-empty.
                    	String newSerial = context.getString(R.string.new_serial_number);
                    	if(!TextUtils.isEmpty(newSerial)) {
                    		rh.addMessage(Utils.formatMessage(newSerial));//append serial number
                    	}
                        rh.show();
                        break;
                    // Any other code leaves stored state unchanged.
                    default:
                }
    
                this.message.sendToTarget();
            } else {
                this.message.sendToTarget();
            }
        } catch (Exception e) {
            this.message.sendToTarget();
        }
    }
}
