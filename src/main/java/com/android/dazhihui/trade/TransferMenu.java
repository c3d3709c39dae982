/*
 * Process-wide static settings; being static, each value is shared by every screen and lasts until
 * something assigns it again.
 */
package com.android.dazhihui.trade;

/**
 * Bank-transfer options the server gives at login.
 */
public final class TransferMenu {
	static boolean transferEnabled = true;
	/** Whether a transfer asks for the fund password. */
	public static boolean passwordRequired;
	/** 0 shows the withdrawable amount (1079), 1 the available amount (1078). */
	public static Integer transferMode = Integer.valueOf(0);

	/**
	 * transferEnabled is package-private, so code outside this package reads it only through this
	 * getter.
	 */
	public static boolean isTransferEnabled() {
		return transferEnabled;
	}
}
