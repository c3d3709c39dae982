/*
 * Adds an expanded group's position to MarginMenu's shared checkedItems, the counterpart of
 * GroupCollapseListener.
 */
package com.android.dazhihui.trade;

import android.widget.ExpandableListView;

final class GroupExpandListener implements ExpandableListView.OnGroupExpandListener {
	final MarginMenu menu;

	GroupExpandListener(MarginMenu menu) {
		this.menu = menu;
	}

	@Override
	public final void onGroupExpand(int groupPosition) {
		MarginMenu.checkedItems.add(Integer.valueOf(groupPosition));
	}
}
