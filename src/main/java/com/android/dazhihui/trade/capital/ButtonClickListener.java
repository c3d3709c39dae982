/*
 * One listener serves both buttons of a CapitalTransfer and tells them apart by identity against
 * its confirmButton and backButton fields; any other view is ignored.
 */
package com.android.dazhihui.trade.capital;

import android.view.View;

/**
 * Confirm asks for the transfer's confirmation; back closes the screen.
 */
final class ButtonClickListener implements View.OnClickListener {
	final CapitalTransfer transfer;

	ButtonClickListener(CapitalTransfer transfer) {
		this.transfer = transfer;
	}

	@Override
	public final void onClick(View v) {
		if (v == transfer.confirmButton) {
			CapitalTransfer.showConfirmDialog(transfer);
		} else if (v == transfer.backButton) {
			transfer.finish();
		}
	}
}
