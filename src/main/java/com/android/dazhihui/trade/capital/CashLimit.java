/*
 * Reserve-limit form: init seeds year, month and day with today and requests the product list as
 * request 1, whose reply is kept in tableData and shown in the spinner. The date field opens a
 * DatePickerDialog through dialog id 1, and the picked date is written back as yyyyMMdd.
 * sendRequest builds 12502 from the selected row's 1090, the amount and the date as request 2.
 * showProducts is shared with CashCancel and CashMaintain.
 */
package com.android.dazhihui.trade.capital;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.dazhihui.net.PacketEvent;
import com.android.dazhihui.trade.data.TradeDate;
import com.android.dazhihui.trade.data.TradeReply;
import com.android.dazhihui.widget.CustomTitle;
import com.elronix.dzh.R;

import com.android.dazhihui.WindowsManager;

import java.util.Calendar;

/**
 * 保留额度设置: loads the cash products (12500), submits the reserve (12502).
 */
public class CashLimit extends WindowsManager {
	/**
	 * Last successful product reply; sendRequest reads the product code from the row at the
	 * spinner position, so this must be set before a submit.
	 */
	TradeReply tableData;
	Spinner productSpinner;
	TextView productNameView;
	EditText reserveAmountEdit;
	EditText reserveDateEdit;
	/**
	 * Date fields shared with the picker; month is zero-based, as Calendar and DatePicker give it.
	 */
	int year;
	int month;
	int day;

	static void updateDate(CashLimit owner) {
		// Pads to yyyyMMdd and adds 1 to the zero-based month, so month 0 with day 5 ends in
		// "0105".
		owner.reserveDateEdit.setText(String.format("%04d%02d%02d", owner.year, owner.month + 1, owner.day));
	}

	/**
	 * Maps an error code to an alert: 1 is a missing amount, 2 a missing date, and any other value
	 * the too-early date text.
	 */
	void showAlert(int type) {
		if (type == 1) {
			showAlert("　　保留额度未填写。");
		} else if (type == 2) {
			showAlert("　　保留至日期未选择。");
		} else {
			showAlert("　　保留至日期不能早于今天。");
		}
	}

	@Override
	public void init() {
		this.screenId = 3140;
		setContentView(R.layout.trade_cashlimit);
		((CustomTitle) findViewById(R.id.mainmenu_upbar)).setTitle("保留额度设置");
		productSpinner = (Spinner) findViewById(R.id.spinner1);
		productSpinner.setOnItemSelectedListener(new CashLimitItemSelectedListener(this));
		productNameView = (TextView) findViewById(R.id.tv_name);
		reserveAmountEdit = (EditText) findViewById(R.id.et_out_amount);
		reserveDateEdit = (EditText) findViewById(R.id.endTimeEdit);
		reserveDateEdit.setOnClickListener(new CashLimitShowDialogClick(this));
		findViewById(R.id.btn_confirm).setOnClickListener(new CashLimitSubmitClick(this));
		Calendar calendar = Calendar.getInstance();
		year = calendar.get(Calendar.YEAR);
		month = calendar.get(Calendar.MONTH);
		day = calendar.get(Calendar.DAY_OF_MONTH);
		// The product request is sent last, after all views and listeners are set.
		sendRequest(TradeDate.createRequest("12500"), 1);
	}

	/** Lists the products' codes in the spinner and shows the first one's name. */
	static void showProducts(Spinner spinner, TextView nameView, TradeReply reply) {
		// One spinner entry per reply row, in row order, from each row's 1090; the name field
		// shows only row 0's 1091.
		String[] codes = new String[reply.getRowCount()];
		for (int i = 0; i < codes.length; i++) {
			codes[i] = reply.getValue(i, "1090");
		}
		ArrayAdapter<String> adapter = new ArrayAdapter<>(spinner.getContext(), android.R.layout.simple_spinner_item, codes);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
		nameView.setText(reply.getValue(0, "1091"));
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Id 1 builds a picker that starts at the stored year, month and day; Activity.showDialog
		// creates a managed dialog once and reuses it afterwards.
		if (id == 1) {
			return new DatePickerDialog(this, new CashLimitDateSetListener(this), year, month, day);
		}
		return super.onCreateDialog(id);
	}

	@Override
	public void sendRequest() {
		// The spinner position doubles as the tableData row index, which holds because
		// showProducts adds entries in row order.
		TradeReply request = TradeDate.createRequest("12502")
				.put("1090", tableData.getValue(productSpinner.getSelectedItemPosition(), "1090"))
				.put("1192", reserveAmountEdit.getText().toString())
				.put("1023", reserveDateEdit.getText().toString());
		sendRequest(request, 2);
	}

	@Override
	public void handleResponse(PacketEvent event) {
		TradeReply reply = TradeReply.parse(event.getItems()[0].getData());
		if (!reply.isSuccess()) {
			showAlert(reply.getMessage());
		} else if (event.getRequestId() == 1) {
			// Only request 1 replaces tableData; a submit reply leaves it unchanged.
			tableData = reply;
			showProducts(productSpinner, productNameView, reply);
		} else {
			showMessage(reply.getValue(0, "1208"));
		}
	}
}
