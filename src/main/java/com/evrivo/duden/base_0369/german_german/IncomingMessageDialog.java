package com.evrivo.duden.base_0369.german_german;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

/**
 * Offers the EvriVo keyboard. It opens once per run of the app until the user dismisses it for
 * good; the dismissal is kept in the preferences.
 */
public class IncomingMessageDialog extends Activity {

	static final String PREFS = "incoming_message";
	static final String KEY_DISMISSED = "dismissed";
	/** Shown already in this run of the app. */
	static boolean shown;

	CheckBox checkBox;
	View firstPanel;
	View secondPanel;
	boolean active;
	boolean dismissed;
	boolean secondShown;

	/** Whether the main screen's input should open the offer now. */
	static boolean shouldShow(Context context)
	{
		return !shown && !context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_DISMISSED, false);
	}

	@Override
	protected void onCreate(Bundle state)
	{
		super.onCreate(state);
		setContentView(R.layout.incoming_message);
		shown = true;
		active = true;
		checkBox = (CheckBox)findViewById(R.id.incoming_check);
		firstPanel = findViewById(R.id.incoming_first);
		secondPanel = findViewById(R.id.incoming_second);
		findViewById(R.id.incoming_ok).setOnClickListener(new IncomingMessageClickListener(this));
		findViewById(R.id.incoming_dismiss).setOnClickListener(new IncomingMessageDismissListener(this));
		findViewById(R.id.incoming_close).setOnClickListener(new IncomingMessageDialogClickListener(this));
	}

	/** Stores a dismissal, then closes. */
	void close()
	{
		if (dismissed)
			getSharedPreferences(PREFS, MODE_PRIVATE).edit().putBoolean(KEY_DISMISSED, true).commit();
		active = false;
		closeDialog();
	}

	void closeDialog()
	{
		if (!isFinishing())
			finish();
	}

	/** The second panel is up: its close button takes the focus, Back returns to the first panel. */
	static void focusSecondPanel(IncomingMessageDialog dialog)
	{
		dialog.secondShown = true;
		dialog.findViewById(R.id.incoming_close).requestFocus();
	}

	@Override
	public void onBackPressed()
	{
		if (secondShown)
		{
			secondShown = false;
			secondPanel.setVisibility(View.GONE);
			firstPanel.setVisibility(View.VISIBLE);
		} else
		{
			active = false;
			closeDialog();
		}
	}
}
