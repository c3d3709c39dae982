/*
 * Menu group with a fixed title and id. addChild appends entries in display order, and
 * GroupedListAdapter reads them.
 */
package com.android.dazhihui.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A titled menu group and its entries.
 */
public final class ExpandableGroup {
	public final String title;
	public final int id;
	/**
	 * The adapter reads this list on every call, so entries added later show on the next redraw.
	 */
	public final List<ExpandableChild> children = new ArrayList<>();

	public ExpandableGroup(String title, int id) {
		this.title = title;
		this.id = id;
	}

	public void addChild(ExpandableChild child) {
		children.add(child);
	}
}
