/*
 * Opens, from CashMenu, the screen at the same position in screens as the tapped list row.
 */
package com.android.dazhihui.trade;

import android.view.View;
import android.widget.AdapterView;

import com.android.dazhihui.trade.capital.CashBaoQuirys;
import com.android.dazhihui.trade.capital.CashBaoReserve;
import com.android.dazhihui.trade.capital.CashCancel;
import com.android.dazhihui.trade.capital.CashLimit;
import com.android.dazhihui.trade.capital.CashMaintain;

final class CashItemClickListener implements AdapterView.OnItemClickListener {
	final CashMenu menu;
	/** The screens of CashMenu's entries, in list order. */
	private static final Class[] screens = { CashLimit.class, CashMaintain.class, CashBaoQuirys.class, CashBaoReserve.class, CashCancel.class };

	CashItemClickListener(CashMenu menu) {
		this.menu = menu;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The list and the array must keep the same length and order; a position past the array's
		// end throws.
		menu.openScreen(screens[position]);
	}
}
