package com.android.dazhihui.trade.capital;


import com.android.dazhihui.WindowsManager;

public class ElectronSgin extends WindowsManager {
	public static void start(WindowsManager from) {
	}

	@Override
	public void init() {
		this.screenId = 3150;
	}
}
