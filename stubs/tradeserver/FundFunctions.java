/*
 * Part of the trade server stand-in (see TradeServer): fund accounts, internal transfers, banks and transfer records (12092, 12094, 11130, 11124).
 */
package tradeserver;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class FundFunctions {
	/** The reply to the function, or null when it is not one of these. */
	static Reply handle(TradeServer server, String func, Map<String, String> request, String account) {
		switch (func) {
		case "12092": {
			Reply reply = Reply.ok();
			for (Map<String, String> fund : server.find("fund", "owner", account)) {
				reply.row(fund, "1017", "1077", "1186", "1187", "1303", "1079", "1078", "1028", "1413", "1415", "1340", "1339");
			}
			return reply;
		}
		case "12094":
			return transfer(server, request, account);
		case "11130": {
			Reply reply = Reply.ok();
			for (Map<String, String> bank : server.find("bank", "owner", account)) {
				reply.row(bank, "1017", "1186", "1187", "1028");
			}
			return reply;
		}
		case "11124": {
			String currency = request.getOrDefault("1028", "3");
			String from = request.getOrDefault("1022", "");
			String to = request.getOrDefault("1023", "");
			List<Map<String, String>> found = new ArrayList<>();
			for (Map<String, String> record : server.find("transfer", "owner", account)) {
				String date = record.get("1046");
				if (record.get("1186").equals(request.get("1186")) && (currency.equals("3") || currency.equals(record.get("1028")))
						&& date.compareTo(from) >= 0 && date.compareTo(to) <= 0) {
					found.add(record);
				}
			}
			int start = Integer.parseInt(request.getOrDefault("1206", "0"));
			int end = Math.min(found.size(), start + Integer.parseInt(request.getOrDefault("1277", "10")));
			Reply reply = Reply.ok().field("1289", String.valueOf(found.size()));
			for (int i = start; i < end; i++) {
				reply.row(found.get(i));
			}
			return reply;
		}
		default:
			return null;
		}
	}

	/** Moves the amount between two of the account's funds of one currency and records it. */
	private static Reply transfer(TradeServer server, Map<String, String> request, String account) {
		Map<String, String> out = fund(server, account, request.get("1405"));
		Map<String, String> in = fund(server, account, request.get("1406"));
		String currency = request.getOrDefault("1028", "");
		if (out == null || in == null || !currency.equals(out.get("1028")) || !currency.equals(in.get("1028"))) {
			return Reply.fail("转出或转入账号无效");
		}
		if (out == in) {
			return Reply.fail("转出账号与转入账号不能相同");
		}
		BigDecimal amount;
		try {
			amount = new BigDecimal(request.getOrDefault("1192", ""));
		} catch (NumberFormatException e) {
			amount = BigDecimal.ZERO;
		}
		if (amount.signum() <= 0 || amount.scale() > 2) {
			return Reply.fail("请输入正确的转出金额");
		}
		if (amount.compareTo(new BigDecimal(out.get("1079"))) > 0) {
			return Reply.fail("转出金额超过可取资金");
		}
		Map<String, String> owner = server.find("account", "1017", account).get(0);
		if ("1".equals(owner.get("pwdreq")) && !owner.get("fundpwd").equals(request.get("1031"))) {
			return Reply.fail("资金密码错误");
		}
		for (String key : new String[] {"1078", "1079"}) {
			out.put(key, new BigDecimal(out.get(key)).subtract(amount).setScale(2).toPlainString());
			in.put(key, new BigDecimal(in.get(key)).add(amount).setScale(2).toPlainString());
		}
		List<Map<String, String>> banks = server.find("bank", "owner", account);
		banks.removeIf(bank -> !currency.equals(bank.get("1028")));
		Date now = new Date();
		Map<String, String> record = new LinkedHashMap<>();
		record.put("owner", account);
		record.put("1186", banks.isEmpty() ? "" : banks.get(0).get("1186"));
		record.put("1046", new SimpleDateFormat("yyyyMMdd").format(now));
		record.put("1047", new SimpleDateFormat("HHmmss").format(now));
		record.put("1187", out.get("1017") + "->" + in.get("1017"));
		record.put("1041", "资金内转");
		record.put("1192", amount.setScale(2).toPlainString());
		record.put("1028", currency);
		record.put("1300", "成功");
		server.rows("transfer").add(record);
		return Reply.ok().row(Map.of("1208", "资金内转成功，转出" + amount.setScale(2).toPlainString()));
	}

	private static Map<String, String> fund(TradeServer server, String account, String number) {
		for (Map<String, String> fund : server.find("fund", "owner", account)) {
			if (fund.get("1017").equals(number)) {
				return fund;
			}
		}
		return null;
	}
}
