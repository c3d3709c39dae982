/*
 * Loads the cash product list as request 1 and fills the spinner through CashLimit.showProducts.
 * Confirming asks in a dialog, and sendRequest then submits 12508 with the spinner's selected code
 * as request 2. Replies are split by request id, and a failure of either is shown as an alert.
 */
package com.android.dazhihui.trade.capital;

import android.app.AlertDialog;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.dazhihui.net.PacketEvent;
import com.android.dazhihui.trade.data.TradeDate;
import com.android.dazhihui.trade.data.TradeReply;
import com.android.dazhihui.widget.CustomTitle;
import com.elronix.dzh.R;

import com.android.dazhihui.WindowsManager;

/**
 * 现金宝解约: loads the cash products (12500), cancels the chosen one's contract (12508).
 */
public class CashCancel extends WindowsManager {
	private Spinner productSpinner;

	@Override
	public void init() {
		this.screenId = 3144;
		setContentView(R.layout.trade_cashcancel);
		((CustomTitle) findViewById(R.id.mainmenu_upbar)).setTitle("现金宝解约");
		productSpinner = (Spinner) findViewById(R.id.spinner1);
		findViewById(R.id.btn_confirm).setOnClickListener(v -> {
			// A null selection means the spinner has no items yet because the 12500 reply has not
			// filled it, so the user is told data is loading.
			if (productSpinner.getSelectedItem() == null) {
				showMessage("　　数据请求中……");
				return;
			}
			new AlertDialog.Builder(this).setTitle("现金宝解约")
					.setMessage("产品代码:" + productSpinner.getSelectedItem() + "\n是否确认解约")
					.setPositiveButton(R.string.confirm, new CashCancelConfirmClick(this))
					.setNegativeButton(R.string.cancel, new CashCancelCancelClick(this)).show();
		});
		sendRequest(TradeDate.createRequest("12500"), 1);
	}

	@Override
	public void sendRequest() {
		// Unlike CashLimit, the code comes straight from the spinner item, which showProducts
		// fills with the rows' 1090 values.
		sendRequest(TradeDate.createRequest("12508").put("1090", (String) productSpinner.getSelectedItem()), 2);
	}

	@Override
	public void handleResponse(PacketEvent event) {
		TradeReply reply = TradeReply.parse(event.getItems()[0].getData());
		if (!reply.isSuccess()) {
			showAlert(reply.getMessage());
		} else if (event.getRequestId() == 1) {
			CashLimit.showProducts(productSpinner, (TextView) findViewById(R.id.tv_name), reply);
		} else {
			showMessage(reply.getValue(0, "1208"));
		}
	}
}
