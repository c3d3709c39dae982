/*
 * Trade settings screen with three entries. SetupMenuItemClickListener maps each entry by position
 * to the timeout screen, the password screen or an account-switch dialog. Screens started for a
 * result report back through onActivityResult.
 */
package com.android.dazhihui.trade;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.android.dazhihui.WindowsManager;
import com.android.dazhihui.net.PacketEvent;
import com.android.dazhihui.trade.capital.AccountPass;
import com.android.dazhihui.trade.capital.AccountPass2;
import com.android.dazhihui.widget.CustomTitle;
import com.elronix.dzh.R;

public class SetupMenu extends WindowsManager {
	/**
	 * The order must match the position switch in SetupMenuItemClickListener.
	 */
	private String[] menuItems = { "超时保护", "修改交易密码", "更换账号" };

	@Override
	public final void init() {
		this.screenId = 3121;
		setContentView(R.layout.trademenu_layout);
		((CustomTitle) findViewById(R.id.mainmenu_upbar)).setTitle("委托设置");
		ListView listView = (ListView) findViewById(R.id.TradeMenu_ListView);
		listView.setAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_1, this.menuItems));
		listView.setOnItemClickListener(new SetupMenuItemClickListener(this));
	}

	@Override
	public final void refresh() {
	}

	@Override
	public final void handleCommand(int id) {
	}

	@Override
	public final void clear() {
	}

	@Override
	public final void handleResponse(PacketEvent packetEvent) {
	}

	@Override
	public final void onRequestError() {
	}

	@Override
	public final void createMenu(Menu menu) {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request 3086, sent by startAccountPass, is handled. When it returns 4097, this
		// screen passes the same code on to its own caller and closes. Every other code is
		// ignored.
		switch (requestCode) {
			case 3086:
				if (resultCode == 4097) {
					setResult(4097);
					finish();
					return;
				}
				return;
			default:
				return;
		}
	}

	public static void startAccountPass(Activity activity) {
		Bundle bundle = new Bundle();
		// The same number is used as the screenId extra and as the request code, so
		// onActivityResult can tell which screen answered.
		bundle.putInt("screenId", 3086);
		Intent intent = new Intent(activity, AccountPass.class);
		intent.putExtras(bundle);
		activity.startActivityForResult(intent, 3086);
	}

	public static void startAccountPass2(Activity activity) {
		Bundle bundle = new Bundle();
		// 3153 has no case in onActivityResult, so its result falls to the default branch and is
		// ignored here.
		bundle.putInt("screenId", 3153);
		Intent intent = new Intent(activity, AccountPass2.class);
		intent.putExtras(bundle);
		activity.startActivityForResult(intent, 3153);
	}

	public final void showAccountSwitchDialog() {
		// The confirm button uses SetupMenuConfirmListener and the cancel button uses
		// SetupMenuCancelListener, which does nothing.
		new AlertDialog.Builder(this).setIcon(R.drawable.alert_dialog_icon).setTitle("你确定更换账号？").setPositiveButton(R.string.confirm, new SetupMenuConfirmListener(this)).setNegativeButton(R.string.cancel, new SetupMenuCancelListener(this)).show();
	}

	/**
	 * A static form for any WindowsManager: confirming logs out through LogoutConfirmListener, and
	 * cancelling only closes the dialog.
	 */
	public static void showAccountSwitchConfirm(WindowsManager windowsManager) {
		new AlertDialog.Builder(windowsManager).setIcon(R.drawable.alert_dialog_icon).setTitle("你确定更换账号？").setPositiveButton(R.string.confirm, new LogoutConfirmListener(windowsManager)).setNegativeButton(R.string.cancel, new NoOpDialogListener()).show();
	}
}
