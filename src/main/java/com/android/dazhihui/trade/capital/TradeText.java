/*
 * Displays a fixed title and the "str" text from the intent. TradeFormScreen.openDetail starts
 * each line with a newline, so that text begins with an empty line.
 */
package com.android.dazhihui.trade.capital;

import android.widget.TextView;

import com.android.dazhihui.WindowsManager;
import com.android.dazhihui.widget.CustomTitle;
import com.elronix.dzh.R;

/**
 * Shows the text its bundle holds under "str", such as a table row's "header: value" lines.
 */
public class TradeText extends WindowsManager {

	@Override
	public void init() {
		this.screenId = 3057;
		setContentView(R.layout.trade_text);
		((CustomTitle) findViewById(R.id.mainmenu_upbar)).setTitle("详细信息");
		((TextView) findViewById(R.id.trade_text)).setText(getIntent().getStringExtra("str"));
	}
}
