/*
 * When the screen is opened with the Trade_Mark extra, a tapped contract is confirmed in a dialog
 * and sent as request 3, reusing the list screen's table and request flow. handleResponse takes
 * reply 3 itself: a refusal shows its message in an alert, and a success shows field 1208 and
 * re-sends the list query so the table is rebuilt. Every other reply goes to TradeFormScreen.
 */
package com.android.dazhihui.trade.capital;

import android.app.AlertDialog;

import com.android.dazhihui.net.PacketEvent;
import com.android.dazhihui.trade.data.TradeDate;
import com.android.dazhihui.trade.data.TradeReply;
import com.elronix.dzh.R;

/**
 * The list of TradeFormScreen for "id_Mark"; with "Trade_Mark" a tapped contract is confirmed and
 * sent under "id_Mark" with its number (1042).
 */
public class OfferRepurchaseQuirys extends TradeFormScreen {

	@Override
	public void init() {
		super.init();
		// This runs after super.init, which sets 3151 and has already sent the first list request.
		this.screenId = 3152;
	}

	@Override
	public void openDetail() {
		int i = this.table.getSelectedIndex();
		if (!getIntent().getBooleanExtra("Trade_Mark", false)) {
			super.openDetail();
		} else if (this.recordCount > 0 && i >= 0 && i < this.table.getRowCount()) {
			// Column 0 holds the value of the first key in COLUMNS, which is 1042 for the contract
			// functions.
			String number = this.table.getRows().get(i)[0];
			new AlertDialog.Builder(this).setTitle(this.title).setMessage("合同编号: " + number + "\n确认" + this.title + "？")
					.setPositiveButton(R.string.confirm, (dialog, which) -> sendRequest(TradeDate
							.createRequest(String.valueOf(this.functionId)).put("1042", number), 3))
					.setNegativeButton(R.string.cancel, null).show();
		}
	}

	@Override
	public void handleResponse(PacketEvent event) {
		// Request id 2 is the list query, which the superclass handles. Null items also go there,
		// where the loading flag is cleared and the reply is ignored.
		if (event.getItems() == null || event.getRequestId() != 3) {
			super.handleResponse(event);
			return;
		}
		TradeReply reply = TradeReply.parse(event.getItems()[0].getData());
		if (!reply.isSuccess()) {
			showAlert(reply.getMessage());
			return;
		}
		showMessage(reply.getValue(0, "1208"));
		sendRequest();
	}
}
