package com.android.dazhihui.trade;

import android.content.DialogInterface;

final class TradeMenuSignListener implements DialogInterface.OnClickListener {
	final TradeMenu menu;

	TradeMenuSignListener(TradeMenu menu) {
		this.menu = menu;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
