package com.android.dazhihui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

/**
 * The trade table: a fixed first column, headers, paged rows of a query.
 */
public class TableLayoutTrade extends View {
	public TableLayoutTrade(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setHeaders(String[] headers) {
	}

	public void initColumns() {
	}

	public void setFixedHeader(String header) {
	}

	public void prepare() {
	}

	public static void resetLoading() {
	}

	public void setEmptyText(String text) {
	}

	public void setTotalCount(int count) {
	}

	public void setStartIndex(int index) {
	}

	public void setFieldKeys(String[] keys) {
	}

	public void setData(String[][] data, int[][] colors) {
	}

	public void refreshTable() {
	}

	public void pageForward() {
	}

	public void pageBackward() {
	}

	public int getSelectedIndex() {
		return -1;
	}

	public ArrayList getRows() {
		return new ArrayList();
	}

	public int getRowCount() {
		return 0;
	}

	public int getFirstIndex() {
		return 0;
	}

	public int getLastIndex() {
		return 0;
	}

	public String[][] getTableData() {
		return null;
	}

	public boolean hasMoreRows() {
		return false;
	}
}
