package com.android.dazhihui.trade;

import android.view.View;
import android.widget.AdapterView;

final class ThreeTradeMenuItemClickListener implements AdapterView.OnItemClickListener {
	final ThreeTradeMenu menu;

	ThreeTradeMenuItemClickListener(ThreeTradeMenu menu) {
		this.menu = menu;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}
}
