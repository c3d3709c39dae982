package com.android.dazhihui.trade;

import android.view.View;
import android.widget.AdapterView;

final class HistoryItemClickListener implements AdapterView.OnItemClickListener {
	final HistoryMenu menu;

	HistoryItemClickListener(HistoryMenu menu) {
		this.menu = menu;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}
}
