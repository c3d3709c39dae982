/*
 * Shows an account list as a scrollable table. init sends one "12092" request under id 2, and
 * handleResponse turns the matching reply into the cellValues and cellStates arrays that feed
 * TableLayoutTrade. The table's menu command opens a text screen that lists each column name with
 * the selected row's value. requestPending is set when the request goes out and cleared by a
 * reply. onRequestError turns it into timeoutShown, and the next refresh shows a timeout toast
 * once.
 */
package com.android.dazhihui.trade.capital;

import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.widget.Toast;

import com.android.dazhihui.WindowsManager;
import com.android.dazhihui.net.PacketEvent;
import com.android.dazhihui.net.RequestTask;
import com.android.dazhihui.trade.TradeLogin;
import com.android.dazhihui.trade.data.TradeDate;
import com.android.dazhihui.trade.data.TradeReply;
import com.android.dazhihui.trade.data.TradeRequestItem;
import com.android.dazhihui.view.SearchStockScreen;
import com.android.dazhihui.widget.CustomTitle;
import com.android.dazhihui.widget.TableLayoutTrade;
import com.elronix.dzh.R;

public class CapitalMergeTable extends WindowsManager {
	private TableLayoutTrade table;
	private CustomTitle titleBar;
	private int functionId = com.android.dazhihui.Globals.tradeFunctionId;
	protected TradeReply response;
	/**
	 * The start index handed to the table. After each applied reply it is copied into
	 * lastSelectedRow, so the next reply can tell which way to page.
	 */
	private int selectedRow = 0;
	private int lastSelectedRow = 0;
	private byte mode = 1;
	private String[] columnNames = TradeLogin.accountTableHeaders;
	private String[] columnKeys = TradeLogin.accountTableKeys;
	protected boolean refreshable = true;
	protected int recordCount = 0;
	protected int offsetX = 0;
	protected int offsetY = 0;
	/**
	 * Filled by handleResponse as one row per record and one column per entry of columnNames.
	 * cellStates has the same shape and holds a color per cell.
	 */
	public String[][] cellValues = null;
	public int[][] cellStates = null;
	private boolean timeoutShown = false;
	private boolean requestPending = false;

	@Override
	public final void init() {
		this.screenId = 3056;
		setContentView(R.layout.trade_entrustable_taday);
		this.titleBar = ((CustomTitle) findViewById(R.id.mainmenu_upbar));
		this.titleBar.setTitle("资金账号明细");
		this.table = ((TableLayoutTrade) findViewById(R.id.entrustable_tableLayout));
		this.table.setHeaders(this.columnNames);
		this.table.initColumns();
		this.table.setFixedHeader(this.columnNames[0]);
		this.table.prepare();
		TradeReply request = TradeDate.createRequest("12092");
		// The id 2 given here is the only request id whose reply handleResponse turns into table
		// data.
		sendRequest(new RequestTask(new TradeRequestItem[] { new TradeRequestItem(
				request.getData()) }, 21000, this.screenId), 2);
		// Marks a reply as outstanding so onRequestError can flag the timeout toast.
		this.requestPending = true;
	}

	@Override
	public final void createMenu(Menu menu) {
	}

	@Override
	public final void handleTouch(MotionEvent event) {
	}

	@Override
	public final boolean handleBack() {
		return false;
	}

	@Override
	public final void handleCommand(int id) {
		switch (id) {
		case R.id.bargaintableh_menuitem1:
			openDetail();
			return;
		}
	}

	@Override
	public final void openDetail() {
		// With no records loaded there is nothing to show. The index check below also guards
		// against an empty table or no selection.
		if (this.recordCount == 0)
			return;
		int i = this.table.getSelectedIndex();
		int j = this.table.getRowCount();
		if ((i < 0) || (i >= j))
			return;
		String[] row = this.table.getRows().get(i);
		StringBuffer text = new StringBuffer();
		// Builds one "\nname: value" line per cell, with null cells shown as "-". For example, the
		// row {"A", null} gives "\nCol0: A\nCol1: -". This assumes the row has no more cells than
		// columnNames has entries.
		for (int k = 0;; k++) {
			if (k >= row.length) {
				Bundle bundle = new Bundle();
				bundle.putString("str", text.toString());
				openScreen(TradeText.class, bundle);
				return;
			}
			String value = row[k];
			if (value == null)
				value = "-";
			text
					.append("\n")
					.append(this.columnNames[k])
					.append(": ")
					.append(value);
		}
	}

	@Override
	public final void handleResponse(PacketEvent event) {
		// Runs before any early return, so the loading state is reset on every reply, including
		// failed or ignored ones.
		TableLayoutTrade.resetLoading();
		TradeRequestItem[] items = event.getItems();
		// Replies with id -1369 are dropped without changing requestPending.
		if (event.getRequestId() == -1369)
			return;
		if (items == null) {
			Toast toast = Toast.makeText(this,
					"　　连接失败，请重试!", Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			return;
		}
		// A reply to any other request still clears the pending flag, so a later error will not
		// raise the timeout toast.
		if (event.getRequestId() != 2) {
			this.requestPending = false;
			return;
		}
		if (items == null) {
			Toast toast = Toast.makeText(this,
					"　　连接失败，请重试!", Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			return;
		}
		TradeReply reply = TradeReply.parse(items[0]
				.getData());
		if (!reply.isSuccess()) {
			showAlert(reply.getMessage());
			return;
		}
		this.recordCount = reply.getRowCount();
		if (this.recordCount == 0) {
			this.table.setEmptyText("-无记录-");
			this.table.postInvalidate();
			return;
		}
		this.cellValues = new String[this.recordCount][this.columnNames.length];
		this.cellStates = new int[this.recordCount][this.columnNames.length];
		if (this.recordCount <= 0) {
			this.requestPending = false;
			return;
		}
		this.cellValues = new String[this.recordCount][this.columnNames.length];
		int i = 0;
		while (i < this.recordCount) {
			for (int j = 0;; j++) {
				if (j >= this.columnNames.length) {
					i++;
					break;
				}
				try {
					// A missing key or a failed lookup lands in the catch block, so that cell
					// shows "-" and the remaining cells still load.
					this.cellValues[i][j] = reply.getValue(i,
							this.columnKeys[j]).trim();
				} catch (Exception e) {
					this.cellValues[i][j] = "-";
				}
			}
		}
		this.response = reply;
		for (int k = 0; k < this.recordCount; k++) {
			// The color depends only on the column index, so every row gets the same color
			// pattern.
			this.cellStates[k][0] = TradeDate.getColor(0);
			for (int m = 1; m < this.columnNames.length; m++) {
				this.cellStates[k][m] = TradeDate.getColor(m);
			}
		}
		this.table.setTotalCount(this.recordCount);
		this.table.setStartIndex(this.selectedRow);
		this.table.setFieldKeys(this.columnKeys);
		this.table.setData(this.cellValues, this.cellStates);
		this.table.refreshTable();
		// Paging follows the change in selectedRow. When it grew and the table holds at least 50
		// rows, the table pages forward; when it shrank, it pages back; when it is unchanged, no
		// paging happens.
		if (this.selectedRow != this.lastSelectedRow) {
			if (this.selectedRow > this.lastSelectedRow) {
				if (this.table.getRowCount() >= 50)
					this.table.pageForward();
			} else {
				this.table.pageBackward();
			}
		}
		this.lastSelectedRow = this.selectedRow;
		this.requestPending = false;
	}

	@Override
	public final void refresh() {
		// The timeout toast is shown here rather than in onRequestError. The flag is cleared so the
		// toast shows once per timeout.
		if (this.timeoutShown) {
			Toast toast = Toast.makeText(this, "  网络连接超时请重试......", Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			this.timeoutShown = false;
		}
		// refresh can run before init has found the table view.
		if (this.table != null)
			this.table.postInvalidate();
	}

	@Override
	public final void clear() {
	}

	@Override
	public final void onRequestError() {
		// An error that arrives when no reply is outstanding is ignored. The toast itself waits
		// for the next refresh.
		if (!this.requestPending)
			return;
		this.timeoutShown = true;
		this.requestPending = false;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// search key opens the stock search screen
		if (keyCode == KeyEvent.KEYCODE_SEARCH)
			openScreen(SearchStockScreen.class);
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touch events are reported as not handled by this screen.
		return false;
	}
}
