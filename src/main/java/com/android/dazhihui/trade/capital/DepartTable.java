/*
 * Builds departs from two string-array resources paired by index and lists the names; the item
 * listener gets this screen, so it can read departs by the clicked position.
 */
package com.android.dazhihui.trade.capital;

import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.android.dazhihui.WindowsManager;
import com.android.dazhihui.widget.CustomTitle;
import com.elronix.dzh.R;

/**
 * Branch list: choosing a branch opens TradeLogin.
 */
public class DepartTable extends WindowsManager {
	/** Branch rows: code, name. */
	public String[][] departs;

	/**
	 * Only type 0 shows an alert; any other value does nothing.
	 */
	public void showAlert(int type) {
		if (type == 0) {
			showAlert("请选择开户营业部");
		}
	}

	@Override
	public void init() {
		this.screenId = 3001;
		setContentView(R.layout.trademenu_layout);
		((CustomTitle) findViewById(R.id.mainmenu_upbar)).setTitle("选择营业部");
		String[] codes = getResources().getStringArray(R.array.depart_codes);
		String[] names = getResources().getStringArray(R.array.depart_names);
		// The row count follows names, and codes is read at the same index, so codes needs at
		// least as many entries.
		departs = new String[names.length][];
		for (int i = 0; i < names.length; i++) {
			departs[i] = new String[] {codes[i], names[i]};
		}
		ListView listView = (ListView) findViewById(R.id.TradeMenu_ListView);
		listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
		listView.setOnItemClickListener(new DepartTableItemClickListener(this));
	}
}
