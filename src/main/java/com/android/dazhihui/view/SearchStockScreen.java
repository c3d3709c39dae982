package com.android.dazhihui.view;

import com.android.dazhihui.WindowsManager;

/**
 * Finds stocks by code prefix from the server.
 */
public class SearchStockScreen extends WindowsManager {
	@Override
	public void init() {
		this.screenId = 3010;
	}
}
