/*
 * Holds one shared instance, whose token createRequest adds to every request. reset clears both
 * fields, after which requests go without a session.
 */
package com.android.dazhihui.trade.data;

/**
 * The logged-in trade session: the token the server gave and the fund account.
 */
public final class TradeSession {
	private static final TradeSession instance = new TradeSession();
	public String token;
	public String account;

	public static TradeSession getInstance() {
		return instance;
	}

	public void reset() {
		token = null;
		account = null;
	}
}
