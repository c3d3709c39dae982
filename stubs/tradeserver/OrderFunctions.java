/*
 * Part of the trade server stand-in (see TradeServer): stock quotes, stock search and orders (11102, 11103, 12000).
 */
package tradeserver;

import java.util.Map;

final class OrderFunctions {
	/** The reply to the function, or null when it is not one of these. */
	static Reply handle(TradeServer server, String func, Map<String, String> request, String account) {
		return null;
	}
}
