package com.android.dazhihui.trade.capital;


import com.android.dazhihui.WindowsManager;

public class DepartTable extends WindowsManager {
	/** Branch rows: code, name. */
	public String[][] departs;

	public void showAlert(int type) {
	}

	@Override
	public void init() {
		this.screenId = 3001;
	}
}
