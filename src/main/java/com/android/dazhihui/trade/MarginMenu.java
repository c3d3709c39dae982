/*
 * Builds the margin trading menu as an expandable list of ten groups, each filled from the
 * matching childNames row. Each group gets id i and each child gets id i*100+j. Groups 0, 1 and 3
 * start expanded. The class acts as the adapter's CheckStateProvider by looking up group positions
 * in the static checkedItems set, which init empties; separate listener objects built with this
 * handle header updates, expanding, collapsing and child clicks. It also offers confirm dialogs
 * for quitting and for switching accounts.
 */
package com.android.dazhihui.trade;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.Menu;
import android.view.View;
import android.widget.AbsListView;

import com.android.dazhihui.WindowsManager;
import com.android.dazhihui.adapter.CheckStateProvider;
import com.android.dazhihui.adapter.GroupedListAdapter;
import com.android.dazhihui.model.ExpandableChild;
import com.android.dazhihui.model.ExpandableGroup;
import com.android.dazhihui.net.PacketEvent;
import com.android.dazhihui.widget.CustomTitle;
import com.android.dazhihui.widget.ExpandableListViewEx;
import com.elronix.dzh.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * 融资融券菜单列表
 */
public class MarginMenu extends WindowsManager
	implements CheckStateProvider
{
	ExpandableListViewEx listView;
	ArrayList groups;
	private GroupedListAdapter adapter;
	/**
	 * Static, so it is shared by every instance; each init replaces it with an empty set and drops
	 * earlier marks. It holds boxed group positions.
	 */
	static Set checkedItems;
	private View headerView;

	/**
	 * Matches childNames by index: row i lists the children of group i, and both have ten entries.
	 */
	private String[] groupNames = { "普通交易", "信用交易", "委托撤单", "担保物划转", "标的证券查询 ",
			"综合查询", "授信变更", "公告资讯", "银证转账", "系统设置" };

	private String[][] childNames = {
			{ "普通买入", "普通卖出" },
			{ "融资买入", "融券卖出", "直接还款", "直接还券", "卖券还款", "买券还券" }, { "委托撤单" },
			{ "担保物划转", "担保物划转撤单" }, { "标的证券查询 " },
			{ "资金股份", "当日成交", "当日委托", "历史成交", "历史委托", "资产负债查询", "合约查询 ", "信用上限查询",
					"融券券源查询", "可充保证券查询", "交割单", "资金流水" },
					{ "授信变更", "授信变更查询" }, { "公告资讯" },
					{ "银行转证券", "证券转银行", "转账查询", "银行余额" },
					{ "超时保护 ", "切换账号", "退出" } };
	private String[][] queryItems = {
			{ "合约查询 ", "未平仓融资查询", "未平仓融券查询" },
			{ "标的证券查询 ", "可融资标的", "可融券标的" } };
	
	/**
	 * Static and takes an Activity, so any screen can show it; confirm goes to QuitConfirmListener
	 * and cancel does nothing.
	 */
	public static void showQuitDialog(final Activity activity)
	{
		new AlertDialog.Builder(activity).
		setIcon(R.drawable.alert_dialog_icon).
		setTitle(R.string.ifwantmgquit).
		setPositiveButton(R.string.confirm, new QuitConfirmListener(activity)).
		setNegativeButton(R.string.cancel, new NoOpDialogListener()).show();
	}
	
	/**
	 * Confirming hands off to LogoutConfirmListener, which is built with this screen.
	 */
	public final void showSwitchAccountDialog()
	{
		new AlertDialog.Builder(this).
		setIcon(R.drawable.alert_dialog_icon).
			setTitle("你确定更换账号？").
				setPositiveButton(R.string.confirm, new LogoutConfirmListener(this)).
					setNegativeButton(R.string.cancel, new NoOpDialogListener()).
						show();
	}

	@Override
	public final void init()
	{
		screenId = 3050;
		setContentView(R.layout.trademenu_expand_layout);
		CustomTitle titleBar = (CustomTitle) findViewById(R.id.mainmenu_upbar);
		titleBar.setTitle("融资融券");
		checkedItems = new HashSet();
		headerView = View.inflate(this, R.layout.ui_custom_parent, null);
		// The header is attached to a list, so it needs AbsListView layout params: full width and
		// its own height.
		AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
				AbsListView.LayoutParams.FILL_PARENT,
				AbsListView.LayoutParams.WRAP_CONTENT);
		headerView.setLayoutParams(layoutParams);

		listView = (ExpandableListViewEx) findViewById(R.id.listview);
		listView.setHeaderView(headerView);
		groups = new ArrayList();
		// The adapter receives the same groups list that the loop below fills after setAdapter.
		adapter = new GroupedListAdapter(this, this, groups);
		listView.setAdapter(adapter);
		// A null indicator removes the default expand arrow.
		listView.setGroupIndicator(null);
		listView.setOnHeaderUpdateListener(new HeaderUpdateListener(this));
		listView.setOnGroupCollapseListener(new GroupCollapseListener(this));
		listView.setOnGroupExpandListener(new GroupExpandListener(this));
		listView.setOnChildClickListener(new ChildClickListener(this));

		for (int i = 0; i < groupNames.length; i++)
		{
			// Child ids encode the position, e.g. "资金流水" is group 5, child 11, so it gets 511; ids
			// stay distinct while no group has 100 or more children.
			ExpandableGroup g = new ExpandableGroup(groupNames[i], i);
			groups.add(g);
			if (childNames[i] != null)
			{
				for (int j = 0; j < childNames[i].length; j++)
					g.addChild(new ExpandableChild(childNames[i][j], (i * 100)
							+ j));
			}
		}

		// Opens "普通交易", "信用交易" and "担保物划转" at start.
		listView.expandGroup(0);
		listView.expandGroup(1);
		listView.expandGroup(3);
	}

	@Override
	public final boolean isChecked(int groupPos)
	{
		// Boxes the position to match the stored Integers; positions never added return false.
		return checkedItems.contains(Integer.valueOf(groupPos));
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
