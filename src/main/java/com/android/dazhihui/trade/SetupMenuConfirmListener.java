package com.android.dazhihui.trade;

import android.content.DialogInterface;

final class SetupMenuConfirmListener implements DialogInterface.OnClickListener {
	final SetupMenu menu;

	SetupMenuConfirmListener(SetupMenu menu) {
		this.menu = menu;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
