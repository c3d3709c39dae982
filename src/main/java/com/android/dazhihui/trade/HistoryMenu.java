/*
 * Shows the history query menu as a plain list of five queries, with taps passed to
 * HistoryItemClickListener. Unlike the other trade menus, it adds no number prefixes and uses the
 * platform's simple_list_item_1 row layout. Every other lifecycle and network hook is empty.
 */
package com.android.dazhihui.trade;

import android.view.Menu;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.android.dazhihui.WindowsManager;
import com.android.dazhihui.net.PacketEvent;
import com.android.dazhihui.widget.CustomTitle;
import com.elronix.dzh.R;

public class HistoryMenu extends WindowsManager
{

	private CustomTitle titleBar;

	private String[] menuItems = { "历史成交查询", "历史委托查询", "资金流水查询", "新股配号查询",
			"新股中签查询" };

	@Override
	public final void init()
	{
		setContentView(R.layout.trademenu_layout);
		titleBar = (CustomTitle) findViewById(R.id.mainmenu_upbar);
		titleBar.setTitle("历史查询");

		ListView tradeMenuListView = (ListView) findViewById(R.id.TradeMenu_ListView);
		// Item positions follow the menuItems order, which is the order the click listener
		// receives.
		tradeMenuListView.setAdapter(new ArrayAdapter(this,
				android.R.layout.simple_list_item_1, menuItems));

		tradeMenuListView
				.setOnItemClickListener(new HistoryItemClickListener(this));
	}

	@Override
	public final void handleCommand(int id)
	{
	}

	@Override
	public final void refresh()
	{
	}

	@Override
	public final void sendRequest()
	{
	}

	@Override
	public final void release()
	{
	}

	@Override
	public final void handleResponse(PacketEvent packetEvent)
	{
	}


	@Override
	public final void createMenu(Menu menu)
	{
	}
}
