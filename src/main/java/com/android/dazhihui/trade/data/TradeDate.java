/*
 * Static helpers whose only state is the connected flag. createRequest starts every request with
 * its function and the session token, and the date helpers give the current date or one month
 * earlier as yyyyMMdd text.
 */
package com.android.dazhihui.trade.data;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Builds trade requests and holds the trade helpers the screens share: dates as yyyyMMdd,
 * currency codes and names, and table cell colours.
 */
public final class TradeDate {
	/** True while a trade login holds. */
	public static boolean connected;
	private static final String[] currencyNames = {"人民币", "美元", "港币"};

	/** A request for the function, carrying the session's token when logged in. */
	public static TradeReply createRequest(String function) {
		TradeReply request = new TradeReply().put("func", function);
		String token = TradeSession.getInstance().token;
		// With no token the request carries no session field. put returns the same object, so
		// callers can chain more fields onto the result.
		return token == null ? request : request.put("session", token);
	}

	public static void clearData() {
		connected = false;
	}

	public static String getToday() {
		// A new SimpleDateFormat is made on each call and uses the default time zone.
		return new SimpleDateFormat("yyyyMMdd").format(new Date());
	}

	/** One month before today. */
	public static String getDefaultStartDate() {
		Calendar calendar = Calendar.getInstance();
		// Calendar.add keeps the day within the target month, so the 31st moves to the last day of
		// a shorter previous month.
		calendar.add(Calendar.MONTH, -1);
		return new SimpleDateFormat("yyyyMMdd").format(calendar.getTime());
	}

	public static String getCurrencyName(String code) {
		for (int i = 0; i < currencyNames.length; i++) {
			// Codes are the array positions as text, so "0" to "2" name a currency, while anything
			// else, null included, gives the all-currencies name.
			if (String.valueOf(i).equals(code)) {
				return currencyNames[i];
			}
		}
		return "所有币种";
	}

	/** The code of a currency name; 3 for any other name (all currencies). */
	public static int getCurrencyCode(String name) {
		for (int i = 0; i < currencyNames.length; i++) {
			if (currencyNames[i].equals(name)) {
				return i;
			}
		}
		// 3 is one past the last index and stands for all currencies, mirroring getCurrencyName's
		// fallback.
		return 3;
	}

	/** Text colour of a table column: the first column stands out. */
	public static int getColor(int column) {
		return column == 0 ? 0xFFFFFF00 : 0xFFFFFFFF;
	}
}
