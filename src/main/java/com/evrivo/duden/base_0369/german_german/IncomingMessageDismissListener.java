/*
 * Sets the dialog's dismissed flag before calling close.
 */
package com.evrivo.duden.base_0369.german_german;

import android.view.View;

final class IncomingMessageDismissListener implements View.OnClickListener {
	
	final IncomingMessageDialog dialog;

	@Override
	public final void onClick(View view)
	{
		dialog.dismissed = true;
		dialog.close();
	}

	IncomingMessageDismissListener(IncomingMessageDialog dialog)
	{
		this.dialog = dialog;
	}
}
