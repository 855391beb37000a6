/*
 * Handles the message dialog's main button. With the checkbox ticked it opens an external link and
 * closes the dialog; otherwise it hides the first panel, shows the second and focuses it.
 */
package com.evrivo.duden.base_0369.german_german;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class IncomingMessageClickListener implements View.OnClickListener {
	
	final IncomingMessageDialog dialog;

	@Override
	public final void onClick(View view)
	{
		if (dialog.checkBox.isChecked())
		{
			// Market builds, and devices where a market is available, get a store search for a
			// keyboard package; all others get a web link.
			if (Start.isMarketBuild(dialog) || Start.isMarketAvailable(dialog))
			{
				dialog.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://market.android.com/search?q=pname:com.evrivo.ime.softkeyboard")));
			} else
			{
				dialog.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://go.vendor.example/fcgid/go.fcg?prod=4688")));
			}
			dialog.close();
		} else
		{
			dialog.firstPanel.setVisibility(View.GONE);
			dialog.secondPanel.setVisibility(View.VISIBLE);
			dialog.secondPanel.requestFocus();
			IncomingMessageDialog.focusSecondPanel(dialog);
		}
	}

	IncomingMessageClickListener(IncomingMessageDialog dialog)
	{
		this.dialog = dialog;
	}
}
