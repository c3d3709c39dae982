/*
 * On a currency pick, looks up the code at that position in moneyTypeCodes and reloads the
 * transfer screen's account lists for code "0", "1" or "2". It then notifies the adapters and
 * redisplays the valid amount.
 */
package com.android.dazhihui.trade.capital;

import android.view.View;
import android.widget.AdapterView;

/**
 * Shows the chosen currency's accounts in both account spinners.
 */
final class MoneyTypeSelectListener implements AdapterView.OnItemSelectedListener {
	final CapitalTransfer transfer;

	MoneyTypeSelectListener(CapitalTransfer transfer) {
		this.transfer = transfer;
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		String code = transfer.moneyTypeCodes.get(position);
		if (code.equals("0")) {
			CapitalTransfer.loadType0Accounts(transfer);
		} else if (code.equals("1")) {
			CapitalTransfer.loadType1Accounts(transfer);
		} else if (code.equals("2")) {
			CapitalTransfer.loadType2Accounts(transfer);
		}
		// These two steps run for every code, including codes not matched above, so the adapters
		// refresh even when no list was reloaded.
		transfer.notifyAdapters();
		transfer.showValidAmount();
	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent) {
	}
}
