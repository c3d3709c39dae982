/*
 * Part of the trade server stand-in (see TradeServer): cash-management products, reserve, status, reservation and cancel (12500-12508).
 */
package tradeserver;

import java.util.Map;

final class CashFunctions {
	/** The reply to the function, or null when it is not one of these. */
	static Reply handle(TradeServer server, String func, Map<String, String> request, String account) {
		return null;
	}
}
