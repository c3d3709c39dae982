package com.android.dazhihui.trade;

import android.view.View;
import android.widget.ExpandableListView;

final class ChildClickListener implements ExpandableListView.OnChildClickListener {
	final MarginMenu menu;

	ChildClickListener(MarginMenu menu) {
		this.menu = menu;
	}

	@Override
	public final boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		return false;
	}
}
