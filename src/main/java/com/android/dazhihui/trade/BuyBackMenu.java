/*
 * Shows the quote-repurchase menu as a numbered list of eleven operations. init loads the layout,
 * sets the title, numbers the items and passes clicks to BuyBackMenuItemClickListener. Every other
 * lifecycle and network hook is empty.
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
 * 报价回购菜单
 *
 */
public class BuyBackMenu extends WindowsManager
{
	private CustomTitle titleBar;

	private String[] menuItems = { "报价回购电子签约", "报价回购申购", "委托撤单", "正常提前购回", "预约提前购回",
			"预约提前购回撤单", "隔日不再续做", "续做变更", "当日委托", "未到期查询" ,"质押物查询"};
	
	@Override
	public final void init()
	{
		screenId = 3051;
		//设置布局
		setContentView(R.layout.trade_fundmenu);
		//设置标题栏
		titleBar = (CustomTitle) findViewById(R.id.mainmenu_upbar);
		titleBar.setTitle("报价回购");
		//获取listview
		ListView fundMenuListView = (ListView) findViewById(R.id.FundMenu_ListView);
		//对listview添加序号
		for (int i = 0; i < menuItems.length; i++)
		{
			// The prefix is written back into the instance array, e.g. "委托撤单" at index 2 becomes
			// "3.委托撤单", so each further init call on the same object adds another prefix.
			menuItems[i] = (i + 1) + "." + menuItems[i];
		}
		//向listview填充数据
		fundMenuListView.setAdapter(new StringArrayAdapter(this, menuItems));
		//设置listview点击监听
		fundMenuListView.setOnItemClickListener(new BuyBackMenuItemClickListener(this));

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
