package com.android.dazhihui.trade.capital;

import android.widget.EditText;

import com.android.dazhihui.WindowsManager;

public class CreditChanges extends WindowsManager {
	EditText newLimitEdit;

	void refreshData() {
	}

	void submitRequest() {
	}

	static void confirmChange(CreditChanges owner) {
	}

	@Override
	public void init() {
		this.screenId = 3160;
	}
}
