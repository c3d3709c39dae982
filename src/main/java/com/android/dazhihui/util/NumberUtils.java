/*
 * Static helpers that turn bad input into 0 instead of throwing.
 */
package com.android.dazhihui.util;

import java.text.DecimalFormat;

/**
 * Lenient number parsing and formatting for the entry screens.
 */
public final class NumberUtils {
	/** The text as a number, 0 when it is not one. */
	public static double parseDouble(String text) {
		try {
			// Catching RuntimeException also covers null text, whose trim throws
			// NullPointerException; surrounding spaces are ignored.
			return Double.parseDouble(text.trim());
		} catch (RuntimeException e) {
			return 0;
		}
	}

	public static int parseInt(String text) {
		try {
			return Integer.parseInt(text.trim());
		} catch (RuntimeException e) {
			return 0;
		}
	}

	public static String format(double value, String pattern) {
		// A new DecimalFormat is made on each call and follows the default locale; for example,
		// 5000 with "0.00" gives "5000.00".
		return new DecimalFormat(pattern).format(value);
	}
}
