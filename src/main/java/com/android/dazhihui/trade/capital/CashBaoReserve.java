package com.android.dazhihui.trade.capital;


import com.android.dazhihui.WindowsManager;

public class CashBaoReserve extends WindowsManager {
	static boolean checkInput(CashBaoReserve owner) {
		return false;
	}

	static void showConfirmDialog(CashBaoReserve owner) {
	}

	static void sendReserveRequest(CashBaoReserve owner) {
	}

	@Override
	public void init() {
		this.screenId = 3143;
	}
}
