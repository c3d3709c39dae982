/*
 * A TextView inflated from the layouts; setTitle only sets its text, so the title's look comes
 * from the layout's TextView attributes.
 */
package com.android.dazhihui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The title bar at the top of each screen.
 */
public class CustomTitle extends TextView {
	public CustomTitle(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTitle(String title) {
		setText(title);
	}
}
