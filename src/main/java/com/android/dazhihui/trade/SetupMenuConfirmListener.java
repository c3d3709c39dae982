/*
 * Positive-button listener of SetupMenu's account switch dialog.
 */
package com.android.dazhihui.trade;

import android.content.DialogInterface;

import com.android.dazhihui.WindowsManager;

/**
 * Confirms the account switch: the session is reset (the account cache kept), the trade menus
 * and login close and TradeLogin opens.
 */
final class SetupMenuConfirmListener implements DialogInterface.OnClickListener {
	final SetupMenu menu;

	SetupMenuConfirmListener(SetupMenu menu) {
		this.menu = menu;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		TradeMenu.resetTradeSession();
		// Every screen with id 3050 and every TradeLogin (id 3002) finishes before a fresh
		// TradeLogin opens.
		WindowsManager.closeScreen(3050);
		WindowsManager.closeScreen(3002);
		menu.openScreen(TradeLogin.class);
		// SetupMenu finishes itself last, after it has started the login screen.
		menu.finish();
	}
}
