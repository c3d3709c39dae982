/*
 * Part of the trade server stand-in (see TradeServer): stock quotes, stock search and orders (11102, 11103, 12000).
 * Tables "stock" (1090, name, ref = previous close, latest, decimals; limits ref +-10%, levels one tick
 * apart from latest), "holding" (owner, 1090, shares), "order". 11102 reply: row 0 name, buy1..5, sell1..5,
 * latest, upper, lower, ref, decimals, 1078 (default fund row), shares.
 * 11103: rows 1090, name. 12000: row 1208 with the order number.
 */
package tradeserver;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class OrderFunctions {
	/** The reply to the function, or null when it is not one of these. */
	static Reply handle(TradeServer server, String func, Map<String, String> request, String account) {
		String code = request.getOrDefault("1090", "");
		if (func.equals("11103")) {
			Reply reply = Reply.ok();
			for (Map<String, String> stock : server.rows("stock")) {
				if (stock.get("1090").startsWith(code)) {
					reply.row(stock, "1090", "name");
				}
			}
			return reply;
		}
		if (!func.equals("11102") && !func.equals("12000")) {
			return null;
		}
		List<Map<String, String>> found = server.find("stock", "1090", code);
		if (found.isEmpty()) {
			return Reply.fail("证券代码不存在");
		}
		Map<String, String> stock = found.get(0);
		int decimals = Integer.parseInt(stock.get("decimals"));
		double ref = Double.parseDouble(stock.get("ref"));
		double upper = round(ref * 1.1, decimals);
		double lower = round(ref * 0.9, decimals);
		Map<String, String> fund = null;
		for (Map<String, String> row : server.find("fund", "owner", account)) {
			if ("1".equals(row.get("1303"))) {
				fund = row;
			}
		}
		Map<String, String> holding = null;
		for (Map<String, String> row : server.find("holding", "owner", account)) {
			if (code.equals(row.get("1090"))) {
				holding = row;
			}
		}
		int shares = holding == null ? 0 : Integer.parseInt(holding.get("shares"));
		if (func.equals("11102")) {
			double latest = Double.parseDouble(stock.get("latest"));
			double tick = Math.pow(10, -decimals);
			Map<String, String> quote = new LinkedHashMap<>();
			quote.put("name", stock.get("name"));
			for (int i = 1; i <= 5; i++) {
				quote.put("buy" + i, format(latest - (i - 1) * tick, decimals));
				quote.put("sell" + i, format(latest + i * tick, decimals));
			}
			quote.put("latest", stock.get("latest"));
			quote.put("upper", format(upper, decimals));
			quote.put("lower", format(lower, decimals));
			quote.put("ref", stock.get("ref"));
			quote.put("decimals", stock.get("decimals"));
			quote.put("1078", fund.get("1078"));
			quote.put("shares", String.valueOf(shares));
			return Reply.ok().row(quote);
		}
		double price = Double.parseDouble(request.get("1041"));
		int amount = Integer.parseInt(request.get("1040"));
		boolean buy = "B".equals(request.get("1026"));
		if (price < lower || price > upper) {
			return Reply.fail("委托价格超出涨跌停范围");
		}
		if (amount <= 0 || buy && amount % 100 != 0) {
			return Reply.fail("委托数量须为100股的整数倍");
		}
		if (buy) {
			double funds = Double.parseDouble(fund.get("1078"));
			if (price * amount > funds) {
				return Reply.fail("可用资金不足");
			}
			fund.put("1078", String.format("%.2f", funds - price * amount));
		} else {
			if (amount > shares) {
				return Reply.fail("可卖股份不足");
			}
			holding.put("shares", String.valueOf(shares - amount));
		}
		Map<String, String> order = new LinkedHashMap<>();
		order.put("owner", account);
		order.put("no", String.valueOf(server.rows("order").size() + 1));
		for (String key : new String[] { "1019", "1090", "1041", "1040", "1026" }) {
			order.put(key, request.get(key));
		}
		server.rows("order").add(order);
		return Reply.ok().row(Map.of("1208", "委托已提交，合同号：" + order.get("no")));
	}

	private static double round(double value, int decimals) {
		double scale = Math.pow(10, decimals);
		return Math.round(value * scale) / scale;
	}

	private static String format(double value, int decimals) {
		return String.format("%." + decimals + "f", value);
	}
}
