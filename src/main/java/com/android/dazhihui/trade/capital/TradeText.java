package com.android.dazhihui.trade.capital;


import com.android.dazhihui.WindowsManager;

public class TradeText extends WindowsManager {

	@Override
	public void init() {
		this.screenId = 3057;
	}
}
