/*
 * Status form: one spinner lists the products from 12500 (request 1), and a second lists
 * STATUS_NAMES. sendRequest sends 12504 with the selected product's 1090 from tableData and the
 * status spinner's position as 1092 (request 2). CashBaoQuirys also reads STATUS_NAMES to turn a
 * 1092 code into a name, so the array's order is the code order.
 */
package com.android.dazhihui.trade.capital;

import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.dazhihui.net.PacketEvent;
import com.android.dazhihui.trade.data.TradeDate;
import com.android.dazhihui.trade.data.TradeReply;
import com.android.dazhihui.widget.CustomTitle;
import com.elronix.dzh.R;

import com.android.dazhihui.WindowsManager;

/**
 * 现金宝状态设置: loads the cash products (12500), submits the chosen status (12504).
 */
public class CashMaintain extends WindowsManager {
	/** Status names by status code. */
	static final String[] STATUS_NAMES = { "正常", "暂停" };
	TradeReply tableData;
	Spinner productSpinner;
	TextView productNameView;
	Spinner statusSpinner;
	String[] statusNames;

	@Override
	public void init() {
		this.screenId = 3141;
		setContentView(R.layout.trade_cashmaintain);
		((CustomTitle) findViewById(R.id.mainmenu_upbar)).setTitle("现金宝状态设置");
		productSpinner = (Spinner) findViewById(R.id.spinner1);
		productSpinner.setOnItemSelectedListener(new CashMaintainItemSelectedListener(this));
		productNameView = (TextView) findViewById(R.id.tv_name);
		// statusNames refers to the shared static array rather than a copy, so changing its items
		// changes STATUS_NAMES.
		statusNames = STATUS_NAMES;
		ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, statusNames);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		statusSpinner = (Spinner) findViewById(R.id.spinner2);
		statusSpinner.setAdapter(adapter);
		statusSpinner.setOnItemSelectedListener(new CashMaintainItemSelectedAltListener(this));
		findViewById(R.id.btn_confirm).setOnClickListener(new CashMaintainSubmitClick(this));
		sendRequest(TradeDate.createRequest("12500"), 1);
	}

	@Override
	public void sendRequest() {
		// ArrayAdapter's item id is the position, so the chosen name's index is sent as the
		// status: 正常 sends 0 and 暂停 sends 1.
		sendRequest(TradeDate.createRequest("12504")
				.put("1090", tableData.getValue(productSpinner.getSelectedItemPosition(), "1090"))
				.put("1092", (int) statusSpinner.getSelectedItemId()), 2);
	}

	@Override
	public void handleResponse(PacketEvent event) {
		TradeReply reply = TradeReply.parse(event.getItems()[0].getData());
		if (!reply.isSuccess()) {
			showAlert(reply.getMessage());
		} else if (event.getRequestId() == 1) {
			// Only request 1 replaces tableData; a status reply just shows its 1208 value.
			tableData = reply;
			CashLimit.showProducts(productSpinner, productNameView, reply);
		} else {
			showMessage(reply.getValue(0, "1208"));
		}
	}
}
