/*
 * Part of the trade server stand-in (see TradeServer): login and password changes
 * (11100, 11104, 11106).
 */
package tradeserver;

import java.util.List;
import java.util.Map;

final class LoginFunctions {
	static Reply login(TradeServer server, Map<String, String> request) {
		List<Map<String, String>> found = server.find("account", "1017", request.getOrDefault("1017", ""));
		if (found.isEmpty() || !found.get(0).get("1031").equals(request.get("1031"))) {
			return Reply.fail("账号或密码错误");
		}
		Map<String, String> account = found.get(0);
		if (!account.get("margin").equals(request.getOrDefault("1326", "0"))) {
			return Reply.fail("1".equals(account.get("margin")) ? "该账号为信用账号，请选择融资融券登录" : "该账号未开通融资融券");
		}
		Reply reply = Reply.ok().field("session", server.newSession(account.get("1017")))
				.field("1187", account.get("name")).field("transfer", account.get("transfer"))
				.field("pwdreq", account.get("pwdreq")).field("mode", account.get("mode"));
		for (Map<String, String> holder : server.find("holder", "owner", account.get("1017"))) {
			reply.row(holder, "1021", "1019");
		}
		return reply;
	}

	/** The reply to the function, or null when it is not one of these. */
	static Reply handle(TradeServer server, String func, Map<String, String> request, String account) {
		String key = func.equals("11104") ? "1031" : func.equals("11106") ? "fundpwd" : null;
		if (key == null) {
			return null;
		}
		Map<String, String> row = server.find("account", "1017", account).get(0);
		if (!row.get(key).equals(request.get("1031"))) {
			return Reply.fail("原密码错误");
		}
		row.put(key, request.getOrDefault("1032", ""));
		return Reply.ok();
	}
}
