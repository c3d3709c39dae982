/*
 * Child click handler of MarginMenu's grouped list. The tapped entry's trimmed title picks the
 * action, so entry titles must match these strings exactly. Entrust titles open EntrustNew,
 * history titles open the shared history query, and the rest open screens or dialogs on the menu.
 */
package com.android.dazhihui.trade;

import android.view.View;
import android.widget.ExpandableListView;

import com.android.dazhihui.model.ExpandableChild;
import com.android.dazhihui.trade.capital.CreditChanges;
import com.android.dazhihui.trade.capital.ProtectorForm;
import com.android.dazhihui.trade.capital.TransferQuiry;

import java.util.Arrays;

final class ChildClickListener implements ExpandableListView.OnChildClickListener {
	final MarginMenu menu;
	private static final String[] entrustTitles = { "普通买入", "普通卖出", "融资买入", "融券卖出", "卖券还款", "买券还券" };

	ChildClickListener(MarginMenu menu) {
		this.menu = menu;
	}

	@Override
	public final boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		String title = ((ExpandableChild) parent.getExpandableListAdapter().getChild(groupPosition, childPosition)).title.trim();
		if (Arrays.asList(entrustTitles).contains(title)) {
			// Titles ending in 卖出, and also 卖券还款, are sells; for example, 融券卖出 sells and 买券还券
			// buys.
			TradeMenuChildClickListener.openEntrust(menu, title.endsWith("卖出") || title.equals("卖券还款"), title);
		} else if (TradeMenuChildClickListener.openHistory(menu, title)) {
			return true;
		} else if (title.equals("转账查询")) {
			menu.openScreen(TransferQuiry.class);
		} else if (title.equals("授信变更")) {
			menu.openScreen(CreditChanges.class);
		} else if (title.equals("超时保护")) {
			menu.openScreen(ProtectorForm.class);
		} else if (title.equals("切换账号")) {
			menu.showSwitchAccountDialog();
		} else if (title.equals("退出")) {
			MarginMenu.showQuitDialog(menu);
		}
		// Unknown titles do nothing but still count as handled.
		return true;
	}
}
