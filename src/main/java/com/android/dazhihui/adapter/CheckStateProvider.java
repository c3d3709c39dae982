/*
 * Lets GroupedListAdapter ask its owner whether a group is marked open when it draws group rows.
 */
package com.android.dazhihui.adapter;

/**
 * Tells whether a group of a grouped list is open.
 */
public interface CheckStateProvider {
	boolean isChecked(int groupPosition);
}
