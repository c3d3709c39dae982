/*
 * Same flow as AccountPass, with function 11106 and its title set before super.init() reads them.
 */
package com.android.dazhihui.trade.capital;

/**
 * Changes the fund password on the server.
 */
public class AccountPass2 extends AccountPass {

	@Override
	public void init() {
		function = "11106";
		title = "修改资金密码";
		super.init();
	}
}
