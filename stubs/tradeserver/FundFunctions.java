/*
 * Part of the trade server stand-in (see TradeServer): fund accounts, internal transfers, banks and transfer records (12092, 12094, 11130, 11124).
 */
package tradeserver;

import java.util.Map;

final class FundFunctions {
	/** The reply to the function, or null when it is not one of these. */
	static Reply handle(TradeServer server, String func, Map<String, String> request, String account) {
		return null;
	}
}
