/*
 * Shows the entry names as a list and opens the screen class at the same position when an item is
 * tapped.
 */
package com.android.dazhihui.view;

import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.android.dazhihui.WindowsManager;
import com.android.dazhihui.trade.BuyBackMenu;
import com.android.dazhihui.trade.CashMenu;
import com.android.dazhihui.trade.HistoryMenu;
import com.android.dazhihui.trade.ServiceInfo;
import com.android.dazhihui.trade.SetupMenu;
import com.android.dazhihui.trade.ThreeTradeMenu;
import com.android.dazhihui.trade.capital.DepartTable;
import com.android.dazhihui.widget.CustomTitle;
import com.elronix.dzh.R;

/**
 * The start screen: the app's entry screens in a list.
 */
public class InitScreen extends WindowsManager {
	/**
	 * entryNames and entryScreens are parallel arrays, because list position i opens
	 * entryScreens[i]. Both must keep the same length and order when an entry is added, removed or
	 * moved.
	 */
	static final String[] entryNames = {"交易", "报价回购", "现金宝", "报价转让", "历史查询", "委托设置", "客服电话"};
	static final Class[] entryScreens = {DepartTable.class, BuyBackMenu.class, CashMenu.class,
			ThreeTradeMenu.class, HistoryMenu.class, SetupMenu.class, ServiceInfo.class};

	@Override
	public void init() {
		this.screenId = 3000;
		setContentView(R.layout.trademenu_layout);
		((CustomTitle) findViewById(R.id.mainmenu_upbar)).setTitle(getString(R.string.app_name));
		ListView listView = (ListView) findViewById(R.id.TradeMenu_ListView);
		// The adapter keeps entryNames in array order, so item positions match indexes into
		// entryScreens.
		listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, entryNames));
		// Each tap opens a new screen without closing this one.
		listView.setOnItemClickListener((parent, view, position, id) -> openScreen(entryScreens[position]));
	}
}
