/*
 * Copies the selected item position into CapitalTransfer.inIndex and refreshes nothing else, while
 * onNothingSelected leaves the last index in place.
 */
package com.android.dazhihui.trade.capital;

import android.view.View;
import android.widget.AdapterView;

final class InAccountSelectListener implements AdapterView.OnItemSelectedListener {
	final CapitalTransfer transfer;

	InAccountSelectListener(CapitalTransfer transfer) {
		this.transfer = transfer;
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		transfer.inIndex = position;
	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent) {
	}
}
