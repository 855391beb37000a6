/*
 * Keeps the registration dialog's state in static fields. bindFields wires the three serial
 * EditTexts, readFields copies their text into part1 to part3, restoreFields writes it back, and
 * register builds the full serial and checks it with sldRegistration. bindFields must run before
 * the methods that read serialFields. A successful check starts SerialCheckActivity; a failed one
 * shows the dialog helper's error.
 */
package com.evrivo.duden.base_0369.german_german;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.evrivo.engine.sldRegistration;
import com.evrivo.guard.ui.SerialCheckActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class WindowRegister {
	private static String serialPrefix;
	
	private static String part1;
	
	private static String part2;
	
	private static String part3;
	
	static EditText[] serialFields = new EditText[3];
	
	private WindowRegister() {
	}
	
	public static String getSerialPrefix(Context context) {
		// The prefix is built once and cached for the process, so later contexts reuse the first
		// result; an empty sn_prefix falls back to the demo prefix.
		if (serialPrefix == null) {
			String prefix = context.getString(R.string.sn_prefix);
			if (prefix.compareTo("") == 0) {
				prefix = context.getString(R.string.app_demo_prefix);
			}
			serialPrefix = "A1" + prefix;
		}
		return serialPrefix;
	}
	
	public static void clearSerialParts() {
		// These are empty strings, not null, so a following restoreFields clears the fields
		// instead of skipping them.
		part1 = "";
		part2 = "";
		part3 = "";
	}
	
	public static void bindFields(View view, Context context) {
		// Focus moves down from field 1 to field 2 to field 3; only the first two fields get text
		// watchers.
		serialFields[0] = (EditText) view.findViewById(R.id.span_edit1);
		serialFields[0].setNextFocusDownId(R.id.span_edit2);
		serialFields[1] = (EditText) view.findViewById(R.id.span_edit2);
		serialFields[1].setNextFocusDownId(R.id.span_edit3);
		serialFields[2] = (EditText) view.findViewById(R.id.span_edit3);
		serialFields[0].addTextChangedListener(new FirstFieldTextWatcher());
		serialFields[1].addTextChangedListener(new SecondFieldTextWatcher());
		new KeyboardManager(context);
		for (int i = 0; i < serialFields.length; ++i) {
			EditText field = serialFields[i];
			// IME action and numeric input type are set through reflection
			try
			{
				// The last field gets a Done action and the others get Next; every field gets
				// numeric input. Any reflection failure is ignored, and that field keeps its
				// defaults.
				boolean isLast = i == 2;
				Class editorInfo = Class.forName("android.view.inputmethod.EditorInfo");
				Field actionField = null;
				if (isLast)
				{
					actionField = editorInfo.getField("IME_ACTION_DONE");
				} else
				{
					actionField = editorInfo.getField("IME_ACTION_NEXT");
				}
				Field typeField = editorInfo.getField("TYPE_CLASS_NUMBER");
				int action = actionField.getInt(null);
				int inputType = typeField.getInt(null);
				Method setImeOptions = field.getClass().getMethod("setImeOptions", Integer.TYPE);
				Method setInputType = field.getClass().getMethod("setInputType", Integer.TYPE);
				setImeOptions.invoke(field, Integer.valueOf(action));
				setInputType.invoke(field, Integer.valueOf(inputType));
			} catch (Exception ignored)
			{
			}
		}
	}
	
	public static void register(DialogUtils utils) {
		Activity activity = utils.getActivity();
		Launcher launcher = ((EvriVoApplication)activity.getApplication()).getLauncher(activity);
		readFields();
		StringBuilder prefix = new StringBuilder().append(getSerialPrefix(activity)).append('-');
		// With prefix A1XY and parts 1111, 2222 and 3333, the serial is A1XY-1111-2222-3333.
		String serial = prefix.toString() + part1 + '-' + part2 + '-' + part3;
		sldRegistration registration = new sldRegistration();
		// A bundle serial takes the error path even when registerSerialNumber succeeds.
		if (registration.registerSerialNumber(serial, "A1") && !registration.isBundle()) {
			int dictId = launcher.getDictionaryInfo().id;
			// Without a paired dictionary, linkedId equals dictId, so type depends on that one id.
			int linkedId = launcher.getDictionaryInfo().hasPairedDictionary() ? launcher.getDictionaryInfo().getPairedDictionary().id : dictId;
			// 1 when the serial belongs to neither of the dictionaries
			int type = dictId != registration.getBaseDictID() && linkedId != registration.getBaseDictID() ? 1 : 0;
			// Field keyboards are hidden before the check activity starts; request code 4
			// identifies its result.
			hideFieldKeyboards(activity);
			Intent intent = new Intent(activity, SerialCheckActivity.class);
			intent.putExtra("sn", serial);
			intent.putExtra("type", type);
			activity.startActivityForResult(intent, 4);
		} else {
			utils.showRegistrationError();
		}
	}

	public static void restoreFields() {
		// A null part, one never read or cleared, leaves its field untouched; serialFields must
		// already be bound.
		if (part1 != null)
			serialFields[0].setText(part1);
		if (part2 != null)
			serialFields[1].setText(part2);
		if (part3 != null)
			serialFields[2].setText(part3);
	}
	
	private static void hideFieldKeyboards(Context context) {
		InputMethodManager manager = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
		for (int i = 0; i < serialFields.length; ++i)
		{
			manager.hideSoftInputFromWindow(serialFields[i].getWindowToken(), 0);
		}
	}
	
	public static void readFields() {
		// If a field is unbound, the NullPointerException is swallowed; parts read earlier in this
		// call keep the new text and the rest keep their old values.
		try {
			part1 = serialFields[0].getText().toString();
			part2 = serialFields[1].getText().toString();
			part3 = serialFields[2].getText().toString();
		} catch (NullPointerException ignored) {
		}
	}
}
