/*
 * Pressing the dialog's button calls the menu's queryDetail with "1"; the listener keeps no state
 * besides the menu.
 */
package com.android.dazhihui.trade;

import android.content.DialogInterface;

/** 签署: agrees to the delisting-board agreement (1026 = "1"). */
final class TradeMenuSignListener implements DialogInterface.OnClickListener {
	final TradeMenu menu;

	TradeMenuSignListener(TradeMenu menu) {
		this.menu = menu;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		menu.queryDetail("1");
	}
}
