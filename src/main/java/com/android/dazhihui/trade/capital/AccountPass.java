/*
 * Password-change form: init builds the three fields and binds confirm to sendRequest, which
 * checks that the two new entries match and sends the function with the old password as 1031 and
 * the new one as 1032. A failed reply shows its message and keeps the screen open; success shows a
 * toast, sets result 4097 and closes.
 */
package com.android.dazhihui.trade.capital;

import android.widget.EditText;
import android.widget.Toast;

import com.android.dazhihui.WindowsManager;
import com.android.dazhihui.net.PacketEvent;
import com.android.dazhihui.trade.data.TradeDate;
import com.android.dazhihui.trade.data.TradeReply;
import com.android.dazhihui.widget.CustomTitle;
import com.elronix.dzh.R;

/**
 * Changes the trade password on the server; the result is 4097 on success.
 */
public class AccountPass extends WindowsManager {
	/**
	 * function and title are plain fields read in init and sendRequest, so a subclass can change
	 * both before calling super.init().
	 */
	String function = "11104";
	String title = "修改交易密码";
	private EditText oldEdit;
	private EditText newEdit;
	private EditText confirmEdit;

	@Override
	public void init() {
		// screenId comes from the Intent, or 3086 when the extra is absent.
		this.screenId = getIntent().getIntExtra("screenId", 3086);
		setContentView(R.layout.trade_accountpass);
		((CustomTitle) findViewById(R.id.mainmenu_upbar)).setTitle(title);
		oldEdit = (EditText) findViewById(R.id.et_old_pass);
		newEdit = (EditText) findViewById(R.id.et_new_pass);
		confirmEdit = (EditText) findViewById(R.id.et_confirm_pass);
		findViewById(R.id.btn_confirm).setOnClickListener(v -> sendRequest());
	}

	@Override
	public void sendRequest() {
		String newPass = newEdit.getText().toString();
		// A mismatch stops before any request is built; the old password is not checked here.
		if (!newPass.equals(confirmEdit.getText().toString())) {
			showMessage("两次输入的新密码不一致");
			return;
		}
		TradeReply request = TradeDate.createRequest(function).put("1031", oldEdit.getText().toString()).put("1032", newPass);
		sendRequest(request, 0);
	}

	@Override
	public void handleResponse(PacketEvent event) {
		TradeReply reply = TradeReply.parse(event.getItems()[0].getData());
		if (!reply.isSuccess()) {
			showMessage(reply.getMessage());
			return;
		}
		Toast.makeText(this, title + "成功", Toast.LENGTH_SHORT).show();
		setResult(4097);
		finish();
	}
}
