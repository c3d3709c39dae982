/*
 * Stores the picked position as CapitalTransfer.outIndex, then redisplays the valid amount so it
 * follows the newly chosen account. An empty selection changes nothing.
 */
package com.android.dazhihui.trade.capital;

import android.view.View;
import android.widget.AdapterView;

final class OutAccountSelectListener implements AdapterView.OnItemSelectedListener {
	final CapitalTransfer transfer;

	OutAccountSelectListener(CapitalTransfer transfer) {
		this.transfer = transfer;
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		transfer.outIndex = position;
		transfer.showValidAmount();
	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent) {
	}
}
