/*
 * A Runnable that, when run, hands its stored message to the CapitalTransfer screen's showMessage.
 */
package com.android.dazhihui.trade.capital;

final class ErrorMessageRunnable implements Runnable {
	final CapitalTransfer transfer;
	private final String message;

	ErrorMessageRunnable(CapitalTransfer transfer, String message) {
		this.transfer = transfer;
		this.message = message;
	}

	@Override
	public final void run() {
		transfer.showMessage(message);
	}
}
