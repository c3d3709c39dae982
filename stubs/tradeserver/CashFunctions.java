/*
 * Part of the trade server stand-in (see TradeServer): cash-management products, reserve, status, reservation and cancel (12500-12508).
 * Fields: 1090 product code, 1091 product name, 1192 amount (reserve amount), 1023 date (reserve until),
 * 1092 status (0 正常, 1 暂停), 1093 contract (1 签约, 0 解约). Tables: cashproduct, cashreserve (owner = account).
 */
package tradeserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class CashFunctions {
	/** The reply to the function, or null when it is not one of these. */
	static Reply handle(TradeServer server, String func, Map<String, String> request, String account) {
		if (func.equals("12500")) {
			Reply reply = Reply.ok();
			for (Map<String, String> row : server.find("cashproduct", "owner", account)) {
				reply.row(row, "1090", "1091", "1192", "1023", "1092", "1093");
			}
			return reply;
		}
		if (!func.matches("1250[2468]")) {
			return null;
		}
		String amount = amount(request.get("1192"));
		String date = request.getOrDefault("1023", "");
		boolean badDate = !date.matches("\\d{8}") || date.compareTo(new SimpleDateFormat("yyyyMMdd").format(new Date())) < 0;
		if (func.equals("12506")) {
			if (server.find("cashproduct", "owner", account).stream().noneMatch(p -> "1".equals(p.get("1093")))) {
				return Reply.fail("未签约现金宝");
			}
			if (amount == null || new BigDecimal(amount).signum() == 0) {
				return Reply.fail("取款金额无效");
			}
			if (badDate) {
				return Reply.fail("预约日期无效");
			}
			Map<String, String> row = new LinkedHashMap<>();
			row.put("owner", account);
			row.put("1192", amount);
			row.put("1023", date);
			server.rows("cashreserve").add(row);
			return ok("超额取款预约成功");
		}
		Map<String, String> product = null;
		for (Map<String, String> row : server.find("cashproduct", "owner", account)) {
			if (row.get("1090").equals(request.get("1090"))) {
				product = row;
			}
		}
		if (product == null) {
			return Reply.fail("无此现金宝产品");
		}
		if (product.get("1093").equals("0")) {
			return Reply.fail("该产品已解约");
		}
		if (func.equals("12502")) {
			if (amount == null) {
				return Reply.fail("保留额度无效");
			}
			if (badDate) {
				return Reply.fail("保留日期无效");
			}
			product.put("1192", amount);
			product.put("1023", date);
			return ok("保留额度设置成功");
		}
		if (func.equals("12504")) {
			String status = request.getOrDefault("1092", "");
			if (!List.of("0", "1").contains(status)) {
				return Reply.fail("状态无效");
			}
			product.put("1092", status);
			return ok("现金宝状态设置成功");
		}
		product.put("1093", "0");
		return ok("现金宝解约成功");
	}

	/** The amount with two decimals, or null when it is not a number of at least 0. */
	private static String amount(String text) {
		try {
			BigDecimal value = new BigDecimal(text);
			return value.signum() < 0 ? null : value.setScale(2, RoundingMode.HALF_UP).toPlainString();
		} catch (RuntimeException e) {
			return null;
		}
	}

	private static Reply ok(String text) {
		return Reply.ok().row(Map.of("1208", text));
	}
}
