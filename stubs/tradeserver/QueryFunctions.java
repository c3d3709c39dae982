/*
 * Part of the trade server stand-in (see TradeServer): buy-back, history, quote-transfer and credit functions.
 */
package tradeserver;

import java.util.Map;

final class QueryFunctions {
	/** The reply to the function, or null when it is not one of these. */
	static Reply handle(TradeServer server, String func, Map<String, String> request, String account) {
		return null;
	}
}
