package com.evrivo.duden.base_0369.german_german;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class IncomingMessageClickListener implements View.OnClickListener {
	
	final IncomingMessageDialog dialog;

	@Override
	public final void onClick(View view)
	{
		// When the box is checked, opens the keyboard page in the market if available or on the
		// vendor site otherwise, then closes the dialog. When unchecked, switches to the second
		// panel.
		if (dialog.checkBox.isChecked())
		{
			if (Start.isMarketBuild(dialog) || Start.isMarketAvailable(dialog))
			{
				dialog.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://market.android.com/search?q=pname:com.evrivo.ime.softkeyboard")));
			} else
			{
				dialog.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://go.vendor.example/fcgid/go.fcg?prod=4688")));
			}
			dialog.close();
		} else
		{
			// 8 hides the first panel (View.GONE) and 0 shows the second (View.VISIBLE).
			dialog.firstPanel.setVisibility(8);
			dialog.secondPanel.setVisibility(0);
			dialog.secondPanel.requestFocus();
			IncomingMessageDialog.focusSecondPanel(dialog);
		}
	}

	IncomingMessageClickListener(IncomingMessageDialog m)
	{
		dialog = m;
	}
}
