package com.android.dazhihui.trade.capital;


import com.android.dazhihui.WindowsManager;

public class AccountPass extends WindowsManager {

	@Override
	public void init() {
		this.screenId = 3086;
	}
}
