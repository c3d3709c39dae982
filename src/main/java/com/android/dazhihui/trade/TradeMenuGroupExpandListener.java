/*
 * Adds the position of each group the list expands to TradeMenu's shared checkedIds, the
 * counterpart of the collapse listener.
 */
package com.android.dazhihui.trade;

import android.widget.ExpandableListView;

final class TradeMenuGroupExpandListener implements ExpandableListView.OnGroupExpandListener {
    final TradeMenu menu;

    TradeMenuGroupExpandListener(TradeMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void onGroupExpand(int groupPosition) {
        TradeMenu.checkedIds.add(groupPosition);
    }
}
