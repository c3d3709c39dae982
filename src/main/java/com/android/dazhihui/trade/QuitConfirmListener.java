/*
 * Positive-button listener of the quit dialog; it keeps the activity so that it can be finished.
 */
package com.android.dazhihui.trade;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Confirms leaving trading: the trade session is reset and the menu closes.
 */
final class QuitConfirmListener implements DialogInterface.OnClickListener {
	private final Activity activity;

	QuitConfirmListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The reset comes first, so the session is gone even while the activity is still
		// finishing.
		TradeMenu.resetTradeSession();
		activity.finish();
	}
}
