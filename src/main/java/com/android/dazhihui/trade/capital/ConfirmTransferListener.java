/*
 * Positive button of the transfer confirmation: pressing it calls CapitalTransfer.submitTransfer
 * with the screen it holds.
 */
package com.android.dazhihui.trade.capital;

import android.content.DialogInterface;

final class ConfirmTransferListener implements DialogInterface.OnClickListener {
	final CapitalTransfer transfer;

	ConfirmTransferListener(CapitalTransfer transfer) {
		this.transfer = transfer;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		CapitalTransfer.submitTransfer(transfer);
	}
}
