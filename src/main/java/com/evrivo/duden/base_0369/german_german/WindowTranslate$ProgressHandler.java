package com.evrivo.duden.base_0369.german_german;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

/**
 * Message 0 posts message 13 one second later, and 13 shows the dialog. Message 14 dismisses the
 * dialog only while it is showing and the activity is not finishing.
 */
public class WindowTranslate$ProgressHandler extends Handler
{

	@Override
	public void handleMessage(Message message)
	{
		switch (message.what)
		{
			case 0:
				// Start show progress timer
				sendMessageDelayed(obtainMessage(13), 1000L);
				break;

			case 13:
				// Show progress
				if (progressDialog == null || (!progressDialog.isShowing()) && !activity.isFinishing())
				{
					progressDialog.show();
				}
				break;

			case 14:
				// Hide progress
				if (progressDialog != null && progressDialog.isShowing() && !activity.isFinishing())
				{
					progressDialog.dismiss();
				}
				break;

			default:
				super.handleMessage(message);
				break;
		}
	}

	Activity activity;

	ProgressDialog progressDialog;

	public WindowTranslate$ProgressHandler(Activity activity)
	{
		super();
		
		this.activity = activity;
		progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage(activity.getString(R.string.progress));
		progressDialog.setIndeterminate(true);
		// The user cannot cancel the dialog, so it stays up until message 14 dismisses it.
		progressDialog.setCancelable(false);
	}
}
