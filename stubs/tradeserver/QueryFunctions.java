/*
 * Part of the trade server stand-in (see TradeServer): buy-back, history, quote-transfer and credit functions.
 */
package tradeserver;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Map;
import java.util.Objects;

final class QueryFunctions {
	/**
	 * The lists: function, table, then the conditions a row meets ("live": not expired yet; "k=?":
	 * the request's k). Rows with an owner are listed to that account only.
	 */
	private static final String[] LISTS = {"12180 bbagreement", "12190 bbproduct", "12284 bborder",
			"12286 bborder state=已报", "12410 buyback live", "12198 buyback live", "12402 buyback live",
			"12202 buyback live reserve=否", "12406 buyback live reserve=是", "12194 buyback live renew=是",
			"12210 pledge", "11200 deal", "11202 hisorder", "11204 flow", "11206 ipono", "11208 ipowin",
			"12700 intent", "12600 credit type=?"};

	/** The reply to the function, or null when it is not one of these. */
	static Reply handle(TradeServer server, String func, Map<String, String> request, String account) {
		if (func.equals("12182")) {
			server.find("account", "1017", account).get(0).put("bbsign", "1");
			return done("电子签约成功");
		}
		if (func.equals("12194") && request.containsKey("1042")) {
			return change(server, "buyback", "1042", request.get("1042"), account, "renew", "否", "隔日不再续做设置成功");
		}
		if (func.equals("12602")) {
			return change(server, "credit", "type", request.get("type"), account, "limit", request.get("1192"), "授信额度变更成功");
		}
		String today = LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE);
		for (String list : LISTS) {
			String[] parts = list.split(" ");
			if (!parts[0].equals(func)) {
				continue;
			}
			Reply reply = Reply.ok();
			rows: for (Map<String, String> row : server.rows(parts[1])) {
				if (row.containsKey("owner") && !row.get("owner").equals(account)) {
					continue;
				}
				for (int i = 2; i < parts.length; i++) {
					String[] kv = parts[i].split("=");
					if (kv[0].equals("live") ? row.get("expiry").compareTo(today) < 0
							: !Objects.equals(row.get(kv[0]), kv[1].equals("?") ? request.get(kv[0]) : kv[1])) {
						continue rows;
					}
				}
				reply.row(row);
			}
			return reply.field("1289", String.valueOf(reply.rows.size()));
		}
		return null;
	}

	/** Sets the field of the account's row whose key has the value. */
	private static Reply change(TradeServer server, String table, String key, String value, String account,
			String field, String to, String message) {
		for (Map<String, String> row : server.find(table, key, value)) {
			if (account.equals(row.get("owner"))) {
				row.put(field, to);
				return done(message);
			}
		}
		return Reply.fail("没有该记录");
	}

	private static Reply done(String message) {
		return Reply.ok().row(Map.of("1208", message));
	}
}
