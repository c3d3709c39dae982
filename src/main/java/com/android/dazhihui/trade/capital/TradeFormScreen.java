/*
 * A list screen shared by many trade query functions. init reads the function id and title from
 * the intent, picks the headers and reply keys for that id from COLUMNS, and sends request 2.
 * handleResponse turns the reply rows into table cells, and a tapped row reaches openDetail
 * through the table. Subclasses keep this flow and override openDetail or handleResponse for their
 * own requests.
 */
package com.android.dazhihui.trade.capital;

import android.os.Bundle;

import com.android.dazhihui.Globals;
import com.android.dazhihui.WindowsManager;
import com.android.dazhihui.net.PacketEvent;
import com.android.dazhihui.trade.data.TradeDate;
import com.android.dazhihui.trade.data.TradeReply;
import com.android.dazhihui.widget.CustomTitle;
import com.android.dazhihui.widget.TableLayoutTrade;
import com.elronix.dzh.R;

/**
 * Lists the rows of the bundle's function ("id_Mark") in the trade table, titled "name_Mark";
 * a row opens TradeText.
 */
public class TradeFormScreen extends WindowsManager {
	/** The functions, then the headers and field keys of their rows. */
	private static final String[][] COLUMNS = {
			{"12190", "产品代码,产品名称,期限(天),年收益率(%)", "1090,name,days,rate"},
			{"12284 12286", "委托编号,产品代码,委托金额,状态", "no,1090,1192,state"},
			{"12198 12202 12406 12194 12402 12410", "合同编号,产品代码,金额,到期日,续做,预约购回", "1042,1090,1192,expiry,renew,reserve"},
			{"12210", "证券代码,证券名称,质押数量", "1090,name,amount"},
			{"11200", "成交日期,证券代码,证券名称,买卖,成交价,成交数量", "date,1090,name,side,price,amount"},
			{"11202", "委托日期,证券代码,证券名称,买卖,委托价,委托数量,状态", "date,1090,name,side,price,amount,state"},
			{"11204", "日期,业务,发生金额,余额", "date,name,1192,balance"},
			{"11206", "日期,证券代码,证券名称,起始配号,配号数量", "date,1090,name,start,amount"},
			{"11208", "日期,证券代码,证券名称,中签数量", "date,1090,name,amount"},
			{"12700", "证券代码,证券名称,买卖,价格,数量,联系人", "1090,name,side,price,amount,contact"}};
	protected TableLayoutTrade table;
	protected int functionId;
	protected String title;
	private String[] headers;
	private String[] keys;
	/**
	 * Holds the row count of the last successful reply; openDetail and subclasses check it before
	 * reading a selected row.
	 */
	protected int recordCount = 0;

	/**
	 * Builds the bundle that init reads, so callers pass only the function id and the title.
	 */
	public static void start(WindowsManager from, int functionId, String title) {
		Bundle bundle = new Bundle();
		bundle.putInt("id_Mark", functionId);
		bundle.putString("name_Mark", title);
		from.openScreen(TradeFormScreen.class, bundle);
	}

	@Override
	public void init() {
		this.screenId = 3151;
		this.functionId = getIntent().getIntExtra("id_Mark", 0);
		this.title = getIntent().getStringExtra("name_Mark");
		// The id is also stored in the shared Globals.tradeFunctionId.
		Globals.tradeFunctionId = this.functionId;
		for (String[] columns : COLUMNS) {
			// Padding both sides with spaces matches whole ids only. For example, " 12198 12202 …
			// " contains " 12198 ", but id 1219 would not match "12190". Every id a caller passes
			// needs a row here, because sendRequest reads headers[0].
			if ((" " + columns[0] + " ").contains(" " + this.functionId + " ")) {
				this.headers = columns[1].split(",");
				this.keys = columns[2].split(",");
			}
		}
		setContentView(R.layout.trade_entrustable_taday);
		((CustomTitle) findViewById(R.id.mainmenu_upbar)).setTitle(this.title);
		this.table = (TableLayoutTrade) findViewById(R.id.entrustable_tableLayout);
		// The first query is sent as soon as the layout is ready.
		sendRequest();
	}

	@Override
	public void sendRequest() {
		// The table is emptied and marked loading before every send, so a re-send (as after a
		// confirmed contract in OfferRepurchaseQuirys) starts from an empty table.
		this.table.setHeaders(this.headers);
		this.table.initColumns();
		this.table.setFixedHeader(this.headers[0]);
		this.table.prepare();
		// Request id 2 is the only id handleResponse accepts.
		sendRequest(TradeDate.createRequest(String.valueOf(this.functionId)), 2);
	}

	@Override
	public void handleResponse(PacketEvent event) {
		// The loading text is cleared for every reply, including replies this screen then ignores.
		TableLayoutTrade.resetLoading();
		if (event.getItems() == null || event.getRequestId() != 2) {
			return;
		}
		TradeReply reply = TradeReply.parse(event.getItems()[0].getData());
		if (!reply.isSuccess()) {
			showAlert(reply.getMessage());
			return;
		}
		this.recordCount = reply.getRowCount();
		// A reply with no rows shows the no-records text in place of rows; recordCount 0 also
		// makes openDetail do nothing.
		if (this.recordCount == 0) {
			this.table.setEmptyText("-无记录-");
			this.table.postInvalidate();
			return;
		}
		String[][] values = new String[this.recordCount][this.keys.length];
		int[][] colors = new int[this.recordCount][this.keys.length];
		for (int i = 0; i < this.recordCount; i++) {
			for (int j = 0; j < this.keys.length; j++) {
				String value = reply.getValue(i, this.keys[j]);
				// A field missing from a row shows as "-"; present values are trimmed of
				// surrounding spaces.
				values[i][j] = value == null ? "-" : value.trim();
				// Colours depend only on the column, so every row gets the same pattern with
				// column 0 highlighted.
				colors[i][j] = TradeDate.getColor(j);
			}
		}
		// All rows arrive in one reply, so the total equals the row count and the page starts at
		// 0, which makes hasMoreRows false.
		this.table.setTotalCount(this.recordCount);
		this.table.setStartIndex(0);
		this.table.setFieldKeys(this.keys);
		this.table.setData(values, colors);
		this.table.refreshTable();
	}

	/** Opens TradeText with the selected row as "\n<header>: <value>" lines. */
	@Override
	public void openDetail() {
		int i = this.table.getSelectedIndex();
		// The selection must point at a row of the current data.
		if (this.recordCount == 0 || i < 0 || i >= this.table.getRowCount()) {
			return;
		}
		StringBuilder text = new StringBuilder();
		String[] row = this.table.getRows().get(i);
		// Each cell is paired with the header in the same column, so a COLUMNS entry needs as many
		// headers as keys, as every row does now.
		for (int k = 0; k < row.length; k++) {
			text.append("\n").append(this.headers[k]).append(": ").append(row[k]);
		}
		Bundle bundle = new Bundle();
		bundle.putString("str", text.toString());
		openScreen(TradeText.class, bundle);
	}
}
