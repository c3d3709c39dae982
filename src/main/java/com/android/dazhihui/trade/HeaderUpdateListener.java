/*
 * Fills the header view that ExpandableListViewEx passes in, using the adapter's static bindGroup
 * so the header and the rows look alike.
 */
package com.android.dazhihui.trade;

import android.view.View;

import com.android.dazhihui.adapter.GroupedListAdapter;
import com.android.dazhihui.model.ExpandableGroup;
import com.android.dazhihui.widget.ExpandableListViewEx;

/**
 * Shows the title and open state of the group pinned at the top of MarginMenu.
 */
final class HeaderUpdateListener implements ExpandableListViewEx.OnHeaderUpdateListener {
	final MarginMenu menu;

	HeaderUpdateListener(MarginMenu menu) {
		this.menu = menu;
	}

	@Override
	public final void updateHeader(View header, int groupPosition) {
		// menu.groups must be the same list the adapter shows, or the header can name a different
		// group than the rows.
		GroupedListAdapter.bindGroup(header, (ExpandableGroup) menu.groups.get(groupPosition), menu.isChecked(groupPosition));
	}
}
