/*
 * Keeps the shareholder accounts in a static array, which fill rebuilds from a login reply and
 * clear drops.
 */
package com.android.dazhihui.trade.capital;

import com.android.dazhihui.trade.data.TradeReply;

/**
 * The accounts of the last trade login.
 */
public final class TradeAccountCache {
	/** Shareholder accounts of the login: market (1021), holder account (1019); null when none. */
	public static String[][] accounts;

	public static void fill(TradeReply reply) {
		// There is one entry per reply row, so a reply with no rows gives an empty array rather
		// than null.
		accounts = new String[reply.getRowCount()][];
		for (int i = 0; i < accounts.length; i++) {
			accounts[i] = new String[] {reply.getValue(i, "1021"), reply.getValue(i, "1019")};
		}
	}

	public static void clear() {
		accounts = null;
	}
}
