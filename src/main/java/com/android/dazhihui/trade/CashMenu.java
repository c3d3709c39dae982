/*
 * Shows the cash-product menu as a numbered list of five settings and queries. init loads the
 * layout, sets the title, prefixes the items with their numbers and passes clicks to
 * CashItemClickListener. Every other lifecycle and network hook is empty.
 */
package com.android.dazhihui.trade;

import android.view.Menu;
import android.widget.ListView;

import com.android.dazhihui.WindowsManager;
import com.android.dazhihui.adapter.StringArrayAdapter;
import com.android.dazhihui.net.PacketEvent;
import com.android.dazhihui.widget.CustomTitle;
import com.elronix.dzh.R;

/**
 * 现金宝菜单
 *
 */
public class CashMenu extends WindowsManager
{
	private CustomTitle titleBar;

	private String[] menuItems = { "保留额度设置", "现金宝状态设置", "现金宝信息查询", "超额取款预约",
			"现金宝解约"};
	
	@Override
	public final void init()
	{
		screenId = 3051;
		//设置布局
		setContentView(R.layout.trade_cashmenu);
		//设置标题栏
		titleBar = (CustomTitle) findViewById(R.id.mainmenu_upbar);
		titleBar.setTitle("现金宝");
		//获取listview
		ListView fundMenuListView = (ListView) findViewById(R.id.CashMenu_ListView);
		//对listview添加序号
		for (int i = 0; i < menuItems.length; i++)
		{
			// The numbering changes the field in place, e.g. index 4 becomes "5.现金宝解约"; running
			// init twice on the same object would add a second prefix.
			menuItems[i] = (i + 1) + "." + menuItems[i];
		}
		//向listview填充数据
		fundMenuListView.setAdapter(new StringArrayAdapter(this, menuItems));
		//设置listview点击监听
		fundMenuListView.setOnItemClickListener(new CashItemClickListener(this));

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
