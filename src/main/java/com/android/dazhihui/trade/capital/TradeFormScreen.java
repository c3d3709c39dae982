package com.android.dazhihui.trade.capital;


import com.android.dazhihui.WindowsManager;

public class TradeFormScreen extends WindowsManager {
	public static void start(WindowsManager from, int functionId, String title) {
	}

	@Override
	public void init() {
		this.screenId = 3151;
	}
}
