/*
 * Drops a collapsed group's position from MarginMenu's shared checkedItems.
 */
package com.android.dazhihui.trade;

import android.widget.ExpandableListView;

final class GroupCollapseListener implements ExpandableListView.OnGroupCollapseListener {
	final MarginMenu menu;

	GroupCollapseListener(MarginMenu menu) {
		this.menu = menu;
	}

	@Override
	public final void onGroupCollapse(int groupPosition) {
		// Passing an Integer calls remove(Object), so the position value is removed, never the
		// element at that index.
		MarginMenu.checkedItems.remove(Integer.valueOf(groupPosition));
	}
}
