/*
 * Part of the trade server stand-in (see TradeServer): the delisting-board agreement (12332, 12334).
 */
package tradeserver;

import java.util.Map;

final class MenuFunctions {
	/** The reply to the function, or null when it is not one of these. */
	static Reply handle(TradeServer server, String func, Map<String, String> request, String account) {
		if (func.equals("12332")) {
			return Reply.ok().row(server.find("agreement", "func", "12332").get(0), "1208");
		}
		if (!func.equals("12334")) {
			return null;
		}
		Map<String, String> row = server.find("account", "1017", account).get(0);
		if ("1".equals(row.get("delist"))) {
			return Reply.fail("您已开通退市整理板，无需重复签署");
		}
		if (!"1".equals(request.get("1026"))) {
			return Reply.fail("未同意协议，不能开通退市整理板");
		}
		row.put("delist", "1");
		return Reply.ok().row(Map.of("1208", "退市整理板开通成功"));
	}
}
