/*
 * Immutable request read by WindowsManager.exchange, which sends the items in order.
 */
package com.android.dazhihui.net;

import com.android.dazhihui.trade.data.TradeRequestItem;

/**
 * A request to the trade server: its items, its timeout in ms and the screen that sends it.
 */
public final class RequestTask {
	private final TradeRequestItem[] items;
	/**
	 * In milliseconds. exchange passes it to Socket.connect and setSoTimeout, where 0 means no
	 * limit.
	 */
	private final int timeout;
	private final int screenId;

	public RequestTask(TradeRequestItem[] items, int timeout, int screenId) {
		this.items = items;
		this.timeout = timeout;
		this.screenId = screenId;
	}

	public TradeRequestItem[] getItems() {
		return items;
	}

	public int getTimeout() {
		return timeout;
	}
}
