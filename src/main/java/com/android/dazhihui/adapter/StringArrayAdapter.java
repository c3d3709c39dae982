/*
 * Shows a string array in the string_array_item layout, one string per row in its child_tv
 * TextView.
 */
package com.android.dazhihui.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.elronix.dzh.R;

/**
 * A plain list of strings, each row a TextView child_tv.
 */
public final class StringArrayAdapter extends ArrayAdapter<String> {
	public StringArrayAdapter(Context context, String[] items) {
		super(context, R.layout.string_array_item, R.id.child_tv, items);
	}
}
