/*
 * Plain holder for one fund account row, with public string fields set by other code; isDefault is
 * its only logic.
 */
package com.android.dazhihui.trade;

/**
 * A fund account row of function 12092.
 */
public final class TransferAccount {
	public String accountNo;
	public String field1077;
	public String bankCode;
	public String accountName;
	/** "1" marks the default (main) account. */
	public String defaultFlag;
	public String amount1079;
	public String amount1078;
	public String moneyType;
	public String field1413;
	public String field1415;
	public String field1340;
	public String field1339;

	public boolean isDefault() {
		// Comparing from the literal side makes a null flag count as not default.
		return "1".equals(defaultFlag);
	}
}
