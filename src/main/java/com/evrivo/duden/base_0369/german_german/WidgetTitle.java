/*
 * Holds the window's standard title TextView, looked up once by android.R.id.title, and sets its
 * text from a resource id or a string.
 */
package com.evrivo.duden.base_0369.german_german;

import android.app.Activity;
import android.widget.TextView;

public class WidgetTitle {
    private TextView titleView;
	
	public WidgetTitle(Activity activity) {
		titleView = (TextView) activity.findViewById(android.R.id.title);
	}
	
	public final TextView getTitleView() {
		return titleView;
	}
	
	public final void setTitle(int resId) {
		titleView.setText(resId);
	}
	
	public final void setTitle(String title) {
		titleView.setText(title);
	}
}
