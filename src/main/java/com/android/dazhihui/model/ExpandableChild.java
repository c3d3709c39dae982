/*
 * Immutable title and id of one menu entry, read by GroupedListAdapter and the menus' click
 * listeners.
 */
package com.android.dazhihui.model;

/**
 * An entry of a menu group; its id is group index * 100 + child index.
 */
public final class ExpandableChild {
	public final String title;
	public final int id;

	public ExpandableChild(String title, int id) {
		this.title = title;
		this.id = id;
	}
}
