package com.android.dazhihui.trade.capital;

import android.widget.Spinner;
import android.widget.TextView;

import com.android.dazhihui.trade.data.TradeReply;

import com.android.dazhihui.WindowsManager;

public class CashMaintain extends WindowsManager {
	TradeReply tableData;
	Spinner productSpinner;
	TextView productNameView;
	Spinner statusSpinner;
	String[] statusNames;

	@Override
	public void init() {
		this.screenId = 3141;
	}
}
