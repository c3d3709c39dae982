/*
 * Wraps a byte array and returns the same array from getData, with no copy made either way.
 */
package com.android.dazhihui.trade.data;

/**
 * One encoded request or reply, as it goes over the wire.
 */
public final class TradeRequestItem {
	private final byte[] data;

	public TradeRequestItem(byte[] data) {
		this.data = data;
	}

	public byte[] getData() {
		return data;
	}
}
