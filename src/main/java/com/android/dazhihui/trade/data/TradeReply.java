/*
 * Screens build requests with chained put calls and send getData, and read replies back through
 * parse and the getters. Header fields and rows are kept in insertion-ordered maps, so getData
 * writes fields in the order they were put. Escaping and unescaping are inverse, so a value
 * survives getData followed by parse unchanged.
 */
package com.android.dazhihui.trade.data;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A trade request being built, or a reply from the server. Wire format (UTF-8 text): the first
 * line holds the header fields, each further line one row; a line is "key=value" fields joined by
 * tabs, with "\\", tab and newline in values written as "\\\\", "\\t" and "\\n". A request's
 * header holds "func", "session" and its fields; a reply's holds "ok" ("1" or "0"), "msg" when
 * refused, and reply-level fields.
 */
public final class TradeReply {
	private final Map<String, String> fields = new LinkedHashMap<>();
	private final List<Map<String, String>> rows = new ArrayList<>();

	public TradeReply put(String key, String value) {
		// Null is stored as empty text, so getData never meets a null value.
		fields.put(key, value == null ? "" : value);
		return this;
	}

	public TradeReply put(String key, int value) {
		return put(key, String.valueOf(value));
	}

	public byte[] getData() {
		StringBuilder text = new StringBuilder();
		appendLine(text, fields);
		for (Map<String, String> row : rows) {
			// Only parse fills rows, so a request built with put encodes to its header line alone.
			text.append('\n');
			appendLine(text, row);
		}
		return text.toString().getBytes(StandardCharsets.UTF_8);
	}

	private static void appendLine(StringBuilder text, Map<String, String> line) {
		boolean first = true;
		for (Map.Entry<String, String> field : line.entrySet()) {
			if (!first) {
				text.append('\t');
			}
			first = false;
			// The backslash is escaped first; otherwise the backslashes added for tab and newline
			// would be doubled again.
			text.append(field.getKey()).append('=').append(field.getValue()
					.replace("\\", "\\\\").replace("\t", "\\t").replace("\n", "\\n"));
		}
	}

	public static TradeReply parse(byte[] data) {
		TradeReply reply = new TradeReply();
		// Limit -1 keeps trailing empty lines, and each becomes an empty row; for example "ok=1\n"
		// parses to one row with no fields.
		String[] lines = new String(data, StandardCharsets.UTF_8).split("\n", -1);
		for (int i = 0; i < lines.length; i++) {
			Map<String, String> line = i == 0 ? reply.fields : new LinkedHashMap<>();
			// Fields with no '=' or an empty key are dropped. A value may itself contain '=',
			// because only the first one splits key from value.
			for (String field : lines[i].split("\t")) {
				int eq = field.indexOf('=');
				if (eq > 0) {
					line.put(field.substring(0, eq), unescape(field.substring(eq + 1)));
				}
			}
			if (i > 0) {
				reply.rows.add(line);
			}
		}
		return reply;
	}

	private static String unescape(String value) {
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			// An escaped t or n becomes a tab or newline, and any other escaped character stands
			// for itself, so a doubled backslash gives one. A lone trailing backslash is kept as
			// is.
			if (c == '\\' && i + 1 < value.length()) {
				char next = value.charAt(++i);
				out.append(next == 't' ? '\t' : next == 'n' ? '\n' : next);
			} else {
				out.append(c);
			}
		}
		return out.toString();
	}

	public boolean isSuccess() {
		// Anything but an ok field of exactly "1" counts as failure, including a missing field.
		return "1".equals(fields.get("ok"));
	}

	public String getMessage() {
		return fields.get("msg");
	}

	public int getRowCount() {
		return rows.size();
	}

	/** The row's value for the key, or null when the row or the field is missing. */
	public String getValue(int row, String key) {
		return row >= 0 && row < rows.size() ? rows.get(row).get(key) : null;
	}

	/** A reply-level field, null when missing. */
	public String getField(String key) {
		return fields.get(key);
	}

	/** A reply-level field as a number, 0 when missing. */
	public int getInt(String key) {
		try {
			// Integer.parseInt(null) throws NumberFormatException, so a missing field also lands
			// in the catch and gives 0.
			return Integer.parseInt(fields.get(key));
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
