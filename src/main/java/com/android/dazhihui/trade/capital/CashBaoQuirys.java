/*
 * Sends 12500 as request 1 when shown. A failed reply opens an alert dialog with the server
 * message; a successful one becomes one multi-line text per row, listing code, name, reserve,
 * date, status name and signed state.
 */
package com.android.dazhihui.trade.capital;

import android.app.AlertDialog;
import android.widget.ListView;

import com.android.dazhihui.adapter.StringArrayAdapter;
import com.android.dazhihui.net.PacketEvent;
import com.android.dazhihui.trade.data.TradeDate;
import com.android.dazhihui.trade.data.TradeReply;
import com.android.dazhihui.widget.CustomTitle;
import com.elronix.dzh.R;

import com.android.dazhihui.WindowsManager;

/**
 * 现金宝信息查询: lists the account's cash products as the server holds them (12500).
 */
public class CashBaoQuirys extends WindowsManager {

	@Override
	public void init() {
		this.screenId = 3142;
		setContentView(R.layout.trademenu_layout);
		((CustomTitle) findViewById(R.id.mainmenu_upbar)).setTitle("现金宝信息查询");
		sendRequest(TradeDate.createRequest("12500"), 1);
	}

	@Override
	public void handleResponse(PacketEvent event) {
		TradeReply reply = TradeReply.parse(event.getItems()[0].getData());
		if (!reply.isSuccess()) {
			new AlertDialog.Builder(this).setTitle("现金宝信息查询").setMessage(reply.getMessage())
					.setPositiveButton(R.string.confirm, new CashBaoQuirysDialogNoop(this)).show();
			return;
		}
		// One list entry per reply row; an empty reply gives an empty list.
		String[] lines = new String[reply.getRowCount()];
		for (int i = 0; i < lines.length; i++) {
			// 1092 indexes CashMaintain.STATUS_NAMES, so "0" reads 正常 and "1" reads 暂停; 1093 equal
			// to "1" reads 已签约, and any other value, null included, reads 已解约.
			lines[i] = "产品代码:" + reply.getValue(i, "1090") + "\n产品名称:" + reply.getValue(i, "1091")
					+ "\n保留额度:" + reply.getValue(i, "1192") + "\n保留至:" + reply.getValue(i, "1023")
					+ "\n合约状态:" + CashMaintain.STATUS_NAMES[Integer.parseInt(reply.getValue(i, "1092"))]
					+ "\n" + ("1".equals(reply.getValue(i, "1093")) ? "已签约" : "已解约");
		}
		((ListView) findViewById(R.id.TradeMenu_ListView)).setAdapter(new StringArrayAdapter(this, lines));
	}
}
