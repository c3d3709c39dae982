package com.android.dazhihui.trade.capital;

import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.dazhihui.trade.data.TradeReply;

import com.android.dazhihui.WindowsManager;

public class CashLimit extends WindowsManager {
	TradeReply tableData;
	Spinner productSpinner;
	TextView productNameView;
	EditText reserveAmountEdit;
	EditText reserveDateEdit;
	int year;
	int month;
	int day;

	static void updateDate(CashLimit owner) {
	}

	void showAlert(int type) {
	}

	@Override
	public void init() {
		this.screenId = 3140;
	}
}
