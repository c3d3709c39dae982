/*
 * Child click handler of TradeMenu's grouped list. It is also home to openEntrust and openHistory,
 * which MarginMenu's and ThreeTradeMenu's listeners call too. Dispatch is by the trimmed entry
 * title, so the titles here and in the menus must match exactly. A history entry's position in
 * historyTitles selects the query function in HistoryItemClickListener.functions, and the query's
 * title is the entry title with 查询 appended.
 */
package com.android.dazhihui.trade;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.android.dazhihui.WindowsManager;
import com.android.dazhihui.model.ExpandableChild;
import com.android.dazhihui.trade.capital.CapitalMergeTable;
import com.android.dazhihui.trade.capital.CapitalTransfer;
import com.android.dazhihui.trade.capital.EntrustNew;
import com.android.dazhihui.trade.capital.ProtectorForm;
import com.android.dazhihui.trade.capital.TradeFormScreen;
import com.android.dazhihui.trade.capital.TransferQuiry;

import java.util.Arrays;
import java.util.List;

/**
 * Dispatches on the entry's title, as ids shift when the transfer group is left out.
 */
final class TradeMenuChildClickListener implements ExpandableListView.OnChildClickListener {
	final TradeMenu menu;
	/** The trade menus' history entries, in HistoryMenu's order: each opens HistoryMenu's query. */
	private static final List<String> historyTitles = Arrays.asList("历史成交", "历史委托", "资金流水", "新股配号");

	TradeMenuChildClickListener(TradeMenu menu) {
		this.menu = menu;
	}

	/** Opens EntrustNew for a buy or a sell under the entry's title. */
	static void openEntrust(WindowsManager from, boolean sell, String title) {
		Bundle bundle = new Bundle();
		// The side goes under entrustType as the text 卖出 or 买入, and the entry title goes under
		// title.
		bundle.putString("entrustType", sell ? "卖出" : "买入");
		bundle.putString("title", title);
		from.openScreen(EntrustNew.class, bundle);
	}

	/** Opens HistoryMenu's query for the entry, if it is a history entry. */
	static boolean openHistory(WindowsManager from, String title) {
		int index = historyTitles.indexOf(title);
		if (index >= 0) {
			// Example: 资金流水 is index 2, so function 11204 opens, titled 资金流水查询.
			TradeFormScreen.start(from, HistoryItemClickListener.functions[index], title + "查询");
		}
		// Tells the caller whether the title was handled, so it can stop checking.
		return index >= 0;
	}

	@Override
	public final boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		String title = ((ExpandableChild) parent.getExpandableListAdapter().getChild(groupPosition, childPosition)).title.trim();
		if (title.equals("委托买入") || title.equals("委托卖出")) {
			openEntrust(menu, title.equals("委托卖出"), title);
		} else if (openHistory(menu, title)) {
			return true;
		} else if (title.equals("转账查询")) {
			menu.openScreen(TransferQuiry.class);
		} else if (title.equals("资金账号明细")) {
			menu.openScreen(CapitalMergeTable.class);
		} else if (title.equals("资金内转")) {
			menu.openScreen(CapitalTransfer.class);
		} else if (title.equals("退市整理板开通")) {
			menu.requestQuitCheck();
		} else if (title.equals("超时保护")) {
			menu.openScreen(ProtectorForm.class);
		} else if (title.equals("修改交易密码")) {
			SetupMenu.startAccountPass(menu);
		} else if (title.equals("切换账号")) {
			SetupMenu.showAccountSwitchConfirm(menu);
		} else if (title.equals("退出")) {
			menu.showQuitConfirmDialog();
		}
		// Unmatched titles are ignored, but the click is still consumed.
		return true;
	}
}
