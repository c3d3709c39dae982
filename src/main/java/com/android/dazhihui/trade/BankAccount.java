/*
 * Plain holder for the string fields of one bank row. The named fields carry the bank code, name
 * and currency; the rest keep their field numbers.
 */
package com.android.dazhihui.trade;

/**
 * A bank row of function 11130.
 */
public final class BankAccount {
	public String value1017;
	public String value1077;
	public String bankCode;
	public String bankName;
	public String flag1303;
	public String value1079;
	public String value1078;
	public String currencyCode;
	public String value1413;
	public String value1415;
	public String flag1340;
	public String flag1339;
}
