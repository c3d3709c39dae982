/*
 * Loads the agreement text with 12180 as request 1 when the screen starts, and the sign button
 * sends 12182 as request 2. Both replies show their row 0 1208 value, as the agreement body for
 * request 1 and as a message for request 2.
 */
package com.android.dazhihui.trade.capital;

import android.widget.TextView;

import com.android.dazhihui.WindowsManager;
import com.android.dazhihui.net.PacketEvent;
import com.android.dazhihui.trade.data.TradeDate;
import com.android.dazhihui.trade.data.TradeReply;
import com.android.dazhihui.widget.CustomTitle;
import com.elronix.dzh.R;

/**
 * Shows the buy-back agreement (12180); the sign button signs it (12182).
 */
public class ElectronSgin extends WindowsManager {
	private TextView agreementText;

	/**
	 * Static entry point, so another screen opens this one through its own openScreen.
	 */
	public static void start(WindowsManager from) {
		from.openScreen(ElectronSgin.class);
	}

	@Override
	public void init() {
		this.screenId = 3150;
		setContentView(R.layout.trade_electronsgin);
		((CustomTitle) findViewById(R.id.mainmenu_upbar)).setTitle("报价回购电子签约");
		this.agreementText = (TextView) findViewById(R.id.agreement_text);
		findViewById(R.id.btn_confirm).setOnClickListener(v -> sendRequest(TradeDate.createRequest("12182"), 2));
		sendRequest(TradeDate.createRequest("12180"), 1);
	}

	@Override
	public void handleResponse(PacketEvent event) {
		// A reply without items is ignored.
		if (event.getItems() == null) {
			return;
		}
		TradeReply reply = TradeReply.parse(event.getItems()[0].getData());
		if (!reply.isSuccess()) {
			showAlert(reply.getMessage());
		} else if (event.getRequestId() == 1) {
			this.agreementText.setText(reply.getValue(0, "1208"));
		} else {
			showMessage(reply.getValue(0, "1208"));
		}
	}
}
