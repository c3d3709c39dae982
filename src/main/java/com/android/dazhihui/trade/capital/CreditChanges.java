/*
 * Credit-limit form with a two-entry type spinner. sendRequest queries the current limit (12600,
 * request 1), and submitRequest sends the new one (12602, request 2); both go through send, which
 * adds the spinner position as "type". After a successful change the input is cleared and the
 * limit is queried again, so the label shows the server's new value.
 */
package com.android.dazhihui.trade.capital;

import android.app.AlertDialog;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.dazhihui.WindowsManager;
import com.android.dazhihui.net.PacketEvent;
import com.android.dazhihui.trade.data.TradeDate;
import com.android.dazhihui.trade.data.TradeReply;
import com.android.dazhihui.widget.CustomTitle;
import com.elronix.dzh.R;

/**
 * 授信变更: loads the current limit of the chosen credit type (12600) and changes it (12602).
 */
public class CreditChanges extends WindowsManager {
	EditText newLimitEdit;
	private Spinner typeSpinner;
	private TextView limitText;

	void refreshData() {
		// The label is reset to its bare prefix before the query, so no old value shows while the
		// reply is pending.
		this.limitText.setText("当前额度：");
		sendRequest();
	}

	@Override
	public void sendRequest() {
		send(TradeDate.createRequest("12600"), 1);
	}

	void submitRequest() {
		send(TradeDate.createRequest("12602").put("1192", this.newLimitEdit.getText().toString()), 2);
	}

	private void send(TradeReply request, int requestId) {
		// type is the spinner position: 0 for 融资额度 and 1 for 融券额度, by the adapter order set in
		// init.
		sendRequest(request.put("type", this.typeSpinner.getSelectedItemPosition()), requestId);
	}

	static void confirmChange(CreditChanges owner) {
		// The dialog quotes the chosen type and the typed limit; the limit is not checked here.
		new AlertDialog.Builder(owner).setTitle("授信变更")
				.setMessage("确认将" + owner.typeSpinner.getSelectedItem() + "变更为" + owner.newLimitEdit.getText() + "？")
				.setPositiveButton(R.string.confirm, new CreditChangesConfirmOk(owner))
				.setNegativeButton(R.string.cancel, new CreditChangesConfirmCancel(owner)).show();
	}

	@Override
	public void init() {
		this.screenId = 3160;
		setContentView(R.layout.trade_creditchanges);
		((CustomTitle) findViewById(R.id.mainmenu_upbar)).setTitle("授信变更");
		this.typeSpinner = (Spinner) findViewById(R.id.spinner1);
		ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item,
				new String[] {"融资额度", "融券额度"});
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		this.typeSpinner.setAdapter(adapter);
		this.typeSpinner.setOnItemSelectedListener(new CreditChangesItemSelectedListener(this));
		this.limitText = (TextView) findViewById(R.id.tv_limit);
		this.newLimitEdit = (EditText) findViewById(R.id.et_new_limit);
		findViewById(R.id.query_btn).setOnClickListener(new CreditChangesRefreshClick(this));
		findViewById(R.id.btn_confirm).setOnClickListener(new CreditChangesSubmitClick(this));
	}

	@Override
	public void handleResponse(PacketEvent event) {
		// A reply without items is dropped with no message.
		if (event.getItems() == null) {
			return;
		}
		TradeReply reply = TradeReply.parse(event.getItems()[0].getData());
		if (!reply.isSuccess()) {
			showAlert(reply.getMessage());
		} else if (event.getRequestId() == 1) {
			// Request 1 fills the label from row 0's "limit" value.
			this.limitText.setText("当前额度：" + reply.getValue(0, "limit"));
		} else {
			showMessage(reply.getValue(0, "1208"));
			this.newLimitEdit.setText("");
			sendRequest();
		}
	}
}
