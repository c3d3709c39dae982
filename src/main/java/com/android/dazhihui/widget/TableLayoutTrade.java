/*
 * Rebuilds its child views from the current state on each refreshTable. Child 0 is the header row,
 * followed by either the empty text view or one LinearLayout per data row. The selection is an
 * index into data, shown by background colour. Taps and arrow keys call back into the hosting
 * WindowsManager, so the view's context must be a WindowsManager. The loading flag is static,
 * shared by every table, and cleared only through resetLoading.
 */
package com.android.dazhihui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.dazhihui.WindowsManager;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The trade table: a header row (its first cell the fixed header), then one page of a query's
 * rows, or the empty text. A tapped row is selected and opened with the screen's openDetail; the
 * down key on the last row and the up key on the first ask the screen for the next (3) or the
 * previous (2) page with onPageTurn.
 */
public class TableLayoutTrade extends LinearLayout {
	/** Set by prepare while the first reply is awaited; the table shows a loading text. */
	private static boolean loading;
	private final Paint paint = new Paint();
	private String[] headers = new String[0];
	private String fixedHeader;
	private String[] fieldKeys;
	private String emptyText = "";
	private String[][] data;
	private int[][] colors;
	/**
	 * totalCount and startIndex place the current page within the whole result; getLastIndex and
	 * hasMoreRows read them.
	 */
	private int totalCount;
	private int startIndex;
	/**
	 * -1 means no row is selected; setData sets it to 0.
	 */
	private int selected = -1;

	public TableLayoutTrade(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setBackgroundColor(0xFF000000);
		// Focusable so the table receives the key presses handled in onKeyDown.
		setFocusable(true);
		paint.setColor(0xFFFFFFFF);
		paint.setTextSize(24);
	}

	public void setHeaders(String[] headers) {
		this.headers = headers;
	}

	/** Empties the table down to its header row. */
	public void initColumns() {
		data = null;
		colors = null;
		selected = -1;
		// Redrawing shows the header and, with no data left, the empty text.
		refreshTable();
	}

	public void setFixedHeader(String header) {
		fixedHeader = header;
	}

	public void prepare() {
		// Only invalidate is needed here, because dispatchDraw paints the loading text over
		// whatever rows exist.
		loading = true;
		invalidate();
	}

	public static void resetLoading() {
		loading = false;
	}

	/** Shows the text in place of any rows. */
	public void setEmptyText(String text) {
		emptyText = text;
		// Clearing the rows is what makes refreshTable show this text.
		initColumns();
	}

	/** The number of rows the server holds for the query. */
	public void setTotalCount(int count) {
		totalCount = count;
	}

	/** The server index of the first row in the data. */
	public void setStartIndex(int index) {
		startIndex = index;
	}

	public void setFieldKeys(String[] keys) {
		fieldKeys = keys;
	}

	public void setData(String[][] data, int[][] colors) {
		this.data = data;
		this.colors = colors;
		// The first row is selected, but refreshTable must follow before the new rows appear.
		selected = 0;
	}

	public void refreshTable() {
		removeAllViews();
		// The array is cloned so replacing the first title leaves headers intact.
		String[] titles = headers.clone();
		if (fixedHeader != null && titles.length > 0)
			titles[0] = fixedHeader;
		addRow(titles, null, -1);
		// The empty view sits at child 1 only when there are no rows, so whenever rows exist child
		// i is row i - 1, as select assumes.
		if (getRowCount() == 0) {
			TextView empty = new TextView(getContext());
			empty.setText(emptyText);
			empty.setTextColor(0xFFFFFFFF);
			empty.setGravity(Gravity.CENTER_HORIZONTAL);
			addView(empty);
		}
		for (int i = 0; i < getRowCount(); i++)
			addRow(data[i], colors == null ? null : colors[i], i);
		// Repaints the highlight on the freshly built row views; selected may be -1.
		select(selected);
	}

	private void addRow(String[] cells, int[] cellColors, int index) {
		LinearLayout row = new LinearLayout(getContext());
		for (int j = 0; j < cells.length; j++) {
			TextView cell = new TextView(getContext());
			cell.setText(cells[j]);
			cell.setTextColor(cellColors == null ? 0xFF99CCFF : cellColors[j]);
			row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
		if (index >= 0) {
			// The index is captured per row, so a tap selects that row before openDetail reads
			// getSelectedIndex.
			row.setOnClickListener((View v) -> {
				select(index);
				((WindowsManager) getContext()).openDetail();
			});
		}
		addView(row);
	}

	private void select(int index) {
		selected = index;
		for (int i = 1; i < getChildCount(); i++)
			getChildAt(i).setBackgroundColor(i - 1 == index ? 0xFF334466 : 0);
	}

	/** Selects the first row, where a move to a later page lands. */
	public void pageForward() {
		select(0);
	}

	/** Selects the last row, where a move to an earlier page lands. */
	public void pageBackward() {
		// With no rows this selects -1 and clears the highlight.
		select(getRowCount() - 1);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
			// At the last row, or with no rows, the down key asks for the next page (3) instead of
			// moving.
			if (selected < getRowCount() - 1)
				select(selected + 1);
			else
				((WindowsManager) getContext()).onPageTurn(3);
			// Both arrow keys are consumed even when they only request a page turn.
			return true;
		}
		if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
			if (selected > 0)
				select(selected - 1);
			else
				((WindowsManager) getContext()).onPageTurn(2);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		// Drawn after the children so it overlays them, halfway down the view.
		if (loading)
			canvas.drawText("数据请求中……", 10, getHeight() / 2, paint);
	}

	public int getSelectedIndex() {
		return selected;
	}

	public ArrayList<String[]> getRows() {
		// A fresh list on each call; the String[] rows inside are the table's own arrays.
		return data == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(data));
	}

	public int getRowCount() {
		return data == null ? 0 : data.length;
	}

	public int getFirstIndex() {
		return startIndex;
	}

	public int getLastIndex() {
		// With no rows this gives startIndex - 1; for example, startIndex 20 with 10 rows gives
		// 29.
		return startIndex + getRowCount() - 1;
	}

	public String[][] getTableData() {
		return data;
	}

	public boolean hasMoreRows() {
		// For example, startIndex 0 with 10 rows and a total of 25 gives true. TradeFormScreen
		// sets the total to the row count, so there it is always false.
		return startIndex + getRowCount() < totalCount;
	}
}
