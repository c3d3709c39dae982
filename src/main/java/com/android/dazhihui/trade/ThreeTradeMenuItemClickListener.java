/*
 * Handles taps on ThreeTradeMenu's list: it strips the number prefix, then opens either the query
 * form for function 12700 or an entrust screen.
 */
package com.android.dazhihui.trade;

import android.view.View;
import android.widget.AdapterView;

import com.android.dazhihui.trade.capital.TradeFormScreen;

final class ThreeTradeMenuItemClickListener implements AdapterView.OnItemClickListener {
	final ThreeTradeMenu menu;

	ThreeTradeMenuItemClickListener(ThreeTradeMenu menu) {
		this.menu = menu;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String label = (String) parent.getItemAtPosition(position);
		// entries are shown as "<number>.<name>"
		String name = label.substring(label.indexOf(".") + 1);
		if (name.equals("意向行情查询")) {
			TradeFormScreen.start(menu, 12700, name);
		} else {
			// Any other name is an entrust: names ending in 卖出 sell, and all others buy.
			TradeMenuChildClickListener.openEntrust(menu, name.endsWith("卖出"), name);
		}
	}
}
