package com.android.dazhihui.trade;

import android.widget.ExpandableListView;

final class GroupClickListener implements ExpandableListView.OnGroupExpandListener {
	final MarginMenu menu;

	GroupClickListener(MarginMenu menu) {
		this.menu = menu;
	}

	@Override
	public final void onGroupExpand(int groupPosition) {
		MarginMenu.checkedItems.add(Integer.valueOf(groupPosition));
	}
}
