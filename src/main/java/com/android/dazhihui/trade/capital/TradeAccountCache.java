package com.android.dazhihui.trade.capital;

/**
 * The accounts of the last trade login.
 */
public final class TradeAccountCache {
	public static void clear() {
	}
}
