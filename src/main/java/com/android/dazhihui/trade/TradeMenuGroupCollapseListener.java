/*
 * Removes a collapsed group's position from TradeMenu's shared checkedIds when the list collapses
 * that group.
 */
package com.android.dazhihui.trade;

import android.widget.ExpandableListView;

final class TradeMenuGroupCollapseListener implements ExpandableListView.OnGroupCollapseListener {
    final TradeMenu menu;

    TradeMenuGroupCollapseListener(TradeMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void onGroupCollapse(int groupPosition) {
        TradeMenu.checkedIds.remove(groupPosition);
    }
}
