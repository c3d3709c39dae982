/*
 * Edits the protection minutes. init shows the value stored in DataStore under KEY when it is
 * positive, and the confirm button saves the typed number, shows a toast and closes the screen.
 */
package com.android.dazhihui.trade.capital;

import android.widget.EditText;
import android.widget.Toast;

import com.android.dazhihui.WindowsManager;
import com.android.dazhihui.storage.DataStore;
import com.android.dazhihui.widget.CustomTitle;
import com.elronix.dzh.R;

/**
 * Timeout protection: the idle minutes after which a resumed trade screen asks for the login again.
 */
public class ProtectorForm extends WindowsManager {
	public static final String KEY = "protector_minutes";
	private EditText minutesEdit;

	@Override
	public void init() {
		this.screenId = 3122;
		setContentView(R.layout.trade_protector);
		((CustomTitle) findViewById(R.id.mainmenu_upbar)).setTitle("超时保护");
		minutesEdit = (EditText) findViewById(R.id.et_minutes);
		DataStore store = new DataStore(this);
		// A stored 0 or a missing value leaves the field blank, so 0 acts as "not set".
		if (store.get(KEY, 0) > 0) {
			minutesEdit.setText(String.valueOf(store.get(KEY, 0)));
		}
		findViewById(R.id.btn_confirm).setOnClickListener(v -> save());
	}

	private void save() {
		String text = minutesEdit.getText().toString();
		// Only empty text is refused before parsing.
		if (text.length() == 0) {
			showMessage("请输入超时时间");
			return;
		}
		DataStore store = new DataStore(this);
		// The same KEY is read back by init the next time the screen opens.
		store.put(KEY, Integer.parseInt(text));
		store.close();
		Toast.makeText(this, "设置成功", Toast.LENGTH_SHORT).show();
		// The screen closes only after the value has been written and the store closed.
		finish();
	}
}
