/*
 * Reservation form with an amount and a yyyyMMdd date. Its static helpers take the screen as an
 * argument and read its private fields for the listener classes: checkInput validates,
 * showConfirmDialog echoes both values, and sendReserveRequest sends them as 1192 and 1023 under
 * request id 2.
 */
package com.android.dazhihui.trade.capital;

import android.app.AlertDialog;
import android.widget.EditText;

import com.android.dazhihui.net.PacketEvent;
import com.android.dazhihui.trade.data.TradeDate;
import com.android.dazhihui.trade.data.TradeReply;
import com.android.dazhihui.widget.CustomTitle;
import com.elronix.dzh.R;

import com.android.dazhihui.WindowsManager;

/**
 * 超额取款预约: sends an overdraft withdrawal reservation (12506, amount and date).
 */
public class CashBaoReserve extends WindowsManager {
	private EditText amountEdit;
	private EditText dateEdit;

	static boolean checkInput(CashBaoReserve owner) {
		String amount = owner.amountEdit.getText().toString();
		// The amount must be digits with at most two decimals and above zero: "100.5" and "5."
		// pass, while "1.234", "0", ".5" and "" fail.
		if (!amount.matches("\\d+(\\.\\d{0,2})?") || Double.parseDouble(amount) <= 0) {
			owner.showMessage("　　取款金额填写有误。");
			return false;
		}
		String date = owner.dateEdit.getText().toString();
		// The date must be eight digits and not before TradeDate.getToday(); the check compares
		// text, which orders equal-length digit strings as dates when getToday uses the same
		// yyyyMMdd form.
		if (!date.matches("\\d{8}") || date.compareTo(TradeDate.getToday()) < 0) {
			owner.showMessage("　　预约日期应为不早于今天的yyyyMMdd日期。");
			return false;
		}
		return true;
	}

	static void showConfirmDialog(CashBaoReserve owner) {
		new AlertDialog.Builder(owner).setTitle("超额取款预约")
				.setMessage("取款金额:" + owner.amountEdit.getText() + "\n预约日期:" + owner.dateEdit.getText() + "\n是否确认申请")
				.setPositiveButton(R.string.confirm, new CashBaoReserveConfirmClick(owner))
				.setNegativeButton(R.string.cancel, new CashBaoReserveCancelClick(owner)).show();
	}

	static void sendReserveRequest(CashBaoReserve owner) {
		owner.sendRequest(TradeDate.createRequest("12506").put("1192", owner.amountEdit.getText().toString())
				.put("1023", owner.dateEdit.getText().toString()), 2);
	}

	@Override
	public void init() {
		this.screenId = 3143;
		setContentView(R.layout.trade_cashreserve);
		((CustomTitle) findViewById(R.id.mainmenu_upbar)).setTitle("超额取款预约");
		amountEdit = (EditText) findViewById(R.id.et_out_amount);
		dateEdit = (EditText) findViewById(R.id.endTimeEdit);
		findViewById(R.id.btn_confirm).setOnClickListener(new CashBaoReserveSubmitClick(this));
		findViewById(R.id.btn_submit).setOnClickListener(new CashBaoReserveSubmitAltClick(this));
	}

	@Override
	public void handleResponse(PacketEvent event) {
		TradeReply reply = TradeReply.parse(event.getItems()[0].getData());
		if (reply.isSuccess()) {
			// Success shows row 0's 1208 value as a message, while a failure uses the alert.
			showMessage(reply.getValue(0, "1208"));
		} else {
			showAlert(reply.getMessage());
		}
	}
}
