/*
 * Opens TradeFormScreen for the tapped HistoryMenu entry, using the entry's text as its title.
 */
package com.android.dazhihui.trade;

import android.view.View;
import android.widget.AdapterView;

import com.android.dazhihui.trade.capital.TradeFormScreen;

final class HistoryItemClickListener implements AdapterView.OnItemClickListener {
	final HistoryMenu menu;
	/** The history function of HistoryMenu's entries, in list order. */
	static final int[] functions = { 11200, 11202, 11204, 11206, 11208 };

	HistoryItemClickListener(HistoryMenu menu) {
		this.menu = menu;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		TradeFormScreen.start(menu, functions[position], (String) parent.getItemAtPosition(position));
	}
}
