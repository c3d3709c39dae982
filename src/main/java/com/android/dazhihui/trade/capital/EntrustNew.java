package com.android.dazhihui.trade.capital;

import android.widget.EditText;
import android.widget.TextView;

import com.android.dazhihui.WindowsManager;

public class EntrustNew extends WindowsManager {
	EditText codeEdit;
	TextView stockNameView;
	EditText priceEdit;
	EditText amountEdit;
	TextView availableAmountView;
	TextView buyPriceView1, buyPriceView2, buyPriceView3, buyPriceView4, buyPriceView5;
	TextView sellPriceView1, sellPriceView2, sellPriceView3, sellPriceView4, sellPriceView5;
	TextView latestPriceView, upperLimitView, lowerLimitView, referencePriceView;
	int priceDecimals = 2;
	double availableFunds;
	String priceText;
	final PriceState priceState = new PriceState();
	int priceMode;
	String entrustType = "买入";
	String shanghaiQuoteUnit;
	String shenzhenQuoteUnit;
	int selectedIndex;
	String selectedValue;

	static final class PriceState {
		int value;
		boolean active;
	}

	String getSelectedValue() {
		return null;
	}

	void query() {
	}

	void refreshData() {
	}

	void submitRequest() {
	}

	void showAlert(int type) {
	}

	static void confirmEntrust(EntrustNew owner) {
	}

	static void updateEntrustInfo(EntrustNew owner) {
	}

	@Override
	public void init() {
		this.screenId = 3100;
	}
}
