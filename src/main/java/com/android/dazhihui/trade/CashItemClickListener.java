package com.android.dazhihui.trade;

import android.view.View;
import android.widget.AdapterView;

final class CashItemClickListener implements AdapterView.OnItemClickListener {
	final CashMenu menu;

	CashItemClickListener(CashMenu menu) {
		this.menu = menu;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}
}
