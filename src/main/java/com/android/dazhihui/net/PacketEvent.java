/*
 * Carries the replies of one sendRequest to handleResponse, together with the caller's request id,
 * which lets a screen tell its requests apart.
 */
package com.android.dazhihui.net;

import com.android.dazhihui.trade.data.TradeRequestItem;

/**
 * The server's replies to one request, one item for each item sent.
 */
public final class PacketEvent {
	/**
	 * Stored as given; replies are in the same order as the items that were sent.
	 */
	private final TradeRequestItem[] items;
	private final int requestId;

	public PacketEvent(TradeRequestItem[] items, int requestId) {
		this.items = items;
		this.requestId = requestId;
	}

	public TradeRequestItem[] getItems() {
		return items;
	}

	public int getRequestId() {
		return requestId;
	}
}
