/*
 * Part of the trade server stand-in (see TradeServer): the delisting-board agreement (12332, 12334).
 */
package tradeserver;

import java.util.Map;

final class MenuFunctions {
	/** The reply to the function, or null when it is not one of these. */
	static Reply handle(TradeServer server, String func, Map<String, String> request, String account) {
		return null;
	}
}
