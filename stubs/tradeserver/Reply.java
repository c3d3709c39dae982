/*
 * Part of the trade server stand-in: a reply being built, and the wire codec (see TradeServer).
 */
package tradeserver;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Reply {
	final Map<String, String> header = new LinkedHashMap<>();
	final List<Map<String, String>> rows = new ArrayList<>();

	public static Reply ok() {
		return new Reply().field("ok", "1");
	}

	public static Reply fail(String message) {
		return new Reply().field("ok", "0").field("msg", message);
	}

	public Reply field(String key, String value) {
		header.put(key, value);
		return this;
	}

	/** Adds a row holding the given fields of the source row (all of them when none is named). */
	public Reply row(Map<String, String> source, String... keys) {
		Map<String, String> row = new LinkedHashMap<>();
		if (keys.length == 0) {
			row.putAll(source);
		}
		for (String key : keys) {
			if (source.containsKey(key)) {
				row.put(key, source.get(key));
			}
		}
		rows.add(row);
		return this;
	}

	byte[] encode() {
		StringBuilder text = new StringBuilder(line(header));
		for (Map<String, String> row : rows) {
			text.append('\n').append(line(row));
		}
		return text.toString().getBytes(StandardCharsets.UTF_8);
	}

	private static String line(Map<String, String> fields) {
		StringBuilder text = new StringBuilder();
		for (Map.Entry<String, String> field : fields.entrySet()) {
			if (text.length() > 0) {
				text.append('\t');
			}
			text.append(field.getKey()).append('=').append(field.getValue()
					.replace("\\", "\\\\").replace("\t", "\\t").replace("\n", "\\n"));
		}
		return text.toString();
	}

	/** The header fields of a request frame. */
	static Map<String, String> decode(byte[] data) {
		Map<String, String> fields = new LinkedHashMap<>();
		String header = new String(data, StandardCharsets.UTF_8).split("\n")[0];
		for (String field : header.split("\t")) {
			int eq = field.indexOf('=');
			if (eq <= 0) {
				continue;
			}
			StringBuilder value = new StringBuilder();
			String raw = field.substring(eq + 1);
			for (int i = 0; i < raw.length(); i++) {
				char c = raw.charAt(i);
				if (c == '\\' && i + 1 < raw.length()) {
					char next = raw.charAt(++i);
					value.append(next == 't' ? '\t' : next == 'n' ? '\n' : next);
				} else {
					value.append(c);
				}
			}
			fields.put(field.substring(0, eq), value.toString());
		}
		return fields;
	}
}
