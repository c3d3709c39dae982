/*
 * Trade login screen. On confirm it sends function 11100 with the account, password and margin
 * flag. On success it stores the session token and account, fills the account cache, sets the
 * transfer options and replaces itself with MarginMenu or TradeMenu. Its screenId, 3002, lets
 * other screens close it, and its static fields keep the login state that other screens read.
 */
package com.android.dazhihui.trade;

import android.widget.CheckBox;
import android.widget.EditText;

import com.android.dazhihui.WindowsManager;
import com.android.dazhihui.net.PacketEvent;
import com.android.dazhihui.trade.capital.TradeAccountCache;
import com.android.dazhihui.trade.data.TradeDate;
import com.android.dazhihui.trade.data.TradeReply;
import com.android.dazhihui.trade.data.TradeSession;
import com.android.dazhihui.widget.CustomTitle;
import com.elronix.dzh.R;

/**
 * Trade login: account and password, normal or margin.
 */
public class TradeLogin extends WindowsManager {
	/** Index of the logged-in account in TradeAccountCache, -1 when none. */
	public static int accountIndex = -1;
	/** 1 for a margin (credit) login, 0 for a normal one. */
	public static int loginMode = 0;
	/**
	 * Headers of the account table; each matches the field number at the same index in
	 * accountTableKeys.
	 */
	public static final String[] accountTableHeaders = {"资金账号", "账户名称", "币种", "可用资金", "可取资金"};
	public static final String[] accountTableKeys = {"1017", "1187", "1028", "1078", "1079"};
	/**
	 * Same pairing for the transfer query: header i shows field transferQueryFields[i].
	 */
	public static final String[] transferQueryHeaders = {"日期", "时间", "银行名称", "业务名称", "转账金额", "币种", "处理结果"};
	public static final String[] transferQueryFields = {"1046", "1047", "1187", "1041", "1192", "1028", "1300"};
	private EditText accountEdit;
	private EditText passwordEdit;
	private CheckBox marginBox;

	@Override
	public void init() {
		this.screenId = 3002;
		setContentView(R.layout.trade_login);
		String depart = getIntent().getStringExtra("depart_hz");
		((CustomTitle) findViewById(R.id.mainmenu_upbar)).setTitle(depart == null ? "交易登录" : "交易登录 " + depart);
		accountEdit = (EditText) findViewById(R.id.et_account);
		passwordEdit = (EditText) findViewById(R.id.et_pass);
		marginBox = (CheckBox) findViewById(R.id.cb_margin);
		// An intent extra can set the mode; otherwise the last mode used is preselected.
		marginBox.setChecked(getIntent().getIntExtra("login_state", loginMode) == 1);
		// The button calls the no-argument sendRequest below, which builds the request.
		findViewById(R.id.btn_confirm).setOnClickListener(v -> sendRequest());
	}

	@Override
	public void sendRequest() {
		// The mode is saved at send time, so handleResponse picks the menu for the mode actually
		// sent.
		loginMode = marginBox.isChecked() ? 1 : 0;
		TradeReply request = TradeDate.createRequest("11100").put("1017", accountEdit.getText().toString())
				.put("1031", passwordEdit.getText().toString()).put("1326", loginMode);
		// Request id 0; handleResponse does not check it, as this screen sends only one kind of
		// request.
		sendRequest(request, 0);
	}

	@Override
	public void handleResponse(PacketEvent event) {
		// Only one item was sent, so the single reply is items[0].
		TradeReply reply = TradeReply.parse(event.getItems()[0].getData());
		// On failure the server's message is shown, and the screen stays open for another try.
		if (!reply.isSuccess()) {
			showMessage(reply.getMessage());
			return;
		}
		TradeSession.getInstance().token = reply.getField("session");
		TradeSession.getInstance().account = accountEdit.getText().toString();
		// Marks the session as live, which turns on the idle check in WindowsManager.onResume.
		TradeDate.connected = true;
		TradeAccountCache.fill(reply);
		// The first cached account becomes the current one.
		accountIndex = 0;
		TransferMenu.transferEnabled = reply.getInt("transfer") == 1;
		TransferMenu.passwordRequired = reply.getInt("pwdreq") == 1;
		TransferMenu.transferMode = Integer.valueOf(reply.getInt("mode"));
		openScreen(loginMode == 1 ? MarginMenu.class : TradeMenu.class);
		// The login screen finishes, so Back from the menu does not return to it.
		finish();
	}
}
