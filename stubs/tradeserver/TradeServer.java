/*
 * Stand-in for the broker's trade server (outside code that can't be had here): a small working
 * replacement that keeps accounts, funds, banks, transfers, stocks, orders and the other
 * functions' state in memory, seeded from stubs/trade-seed.txt, and does the real work for each
 * function code the app sends. Tests start it in-process; the README starts it standalone:
 * java -cp target/test-classes tradeserver.TradeServer [port] [seed file]
 *
 * Wire format. Each request is one TCP connection. The client sends one frame per request item
 * (a 4-byte big-endian length, then that many bytes), shuts its output and reads one reply frame
 * per item. A frame
 * is UTF-8 text: the first line is the header, each further line one row; a line is "key=value"
 * fields joined by tabs, with backslash, tab and newline in values written as "\\", "\t", "\n".
 * Request header: func (the function code), session (the token from login; every function but
 * login needs it) and the function's fields. Reply header: ok=1, or ok=0 and msg (the reason),
 * plus reply-level fields; rows carry the data.
 *
 * Function codes (fields are the app's numbered keys: 1017 fund account, 1031 password, ...):
 *   11100 login: 1017, 1031, 1326 (1 = margin). Reply: session, 1187 name, transfer (bank
 *         transfer offered), pwdreq (transfer needs the fund password), mode (0 or 1); rows: the
 *         account's shareholder accounts (1021 market, 1019 holder account).
 *   11104 change trade password, 11106 change fund password: 1031 old, 1032 new.
 *   12092 fund accounts, 12094 internal transfer, 11130 banks, 11124 transfer records.
 *   12332 delisting-board agreement, 12334 sign it (1026).
 *   11102 stock quote (1090), 11103 stock search (1090 prefix), 12000 order (1090, 1041 price,
 *         1040 amount, 1026 "B" buy or "S" sell).
 *   12500 cash products, 12502 set reserve, 12504 set status, 12506 overdraft reservation,
 *         12508 cancel contract.
 *   12180 buy-back agreement, 12182 sign it; buy-back 12190 12286 12198 12202 12406 12194
 *         12402 12284 12410 12210.
 *   11200 history deals, 11202 history orders, 11204 fund flow, 11206 IPO numbers,
 *         11208 IPO wins; 12700 quote-transfer intent quotes.
 *   12600 credit limit query, 12602 credit limit change (1192 new limit); both take type
 *         (0 融资, 1 融券). 12194 takes 1042, the contract number.
 * A function that changes state answers its text in row field 1208.
 */
package tradeserver;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class TradeServer {
	/** Seeded tables: name -> rows, each row field -> value. */
	final Map<String, List<Map<String, String>>> tables = new HashMap<>();
	/** Session token -> fund account. */
	final Map<String, String> sessions = new HashMap<>();
	private ServerSocket socket;

	public TradeServer(Path seed) throws IOException {
		for (String line : Files.readAllLines(seed, StandardCharsets.UTF_8)) {
			if (line.isBlank() || line.startsWith("#")) {
				continue;
			}
			String[] parts = line.split("\\|");
			Map<String, String> row = new LinkedHashMap<>();
			for (int i = 1; i < parts.length; i++) {
				int eq = parts[i].indexOf('=');
				row.put(parts[i].substring(0, eq), parts[i].substring(eq + 1));
			}
			rows(parts[0]).add(row);
		}
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 18900;
		TradeServer server = new TradeServer(Paths.get(args.length > 1 ? args[1] : "stubs/trade-seed.txt"));
		System.out.println("trade server stand-in on 127.0.0.1:" + server.start(port));
	}

	/** Listens on 127.0.0.1 (port 0 picks a free one) and returns the port. */
	public int start(int port) throws IOException {
		socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
		Thread accept = new Thread(() -> {
			while (!socket.isClosed()) {
				try (Socket client = socket.accept()) {
					serve(client);
				} catch (IOException e) {
					// a dropped client or the closed socket: go on or stop
				}
			}
		});
		accept.start();
		return socket.getLocalPort();
	}

	public void stop() throws IOException {
		socket.close();
	}

	private void serve(Socket client) throws IOException {
		client.setSoTimeout(5000);
		DataInputStream in = new DataInputStream(client.getInputStream());
		DataOutputStream out = new DataOutputStream(client.getOutputStream());
		while (true) {
			int length;
			try {
				length = in.readInt();
			} catch (EOFException e) {
				return;
			}
			byte[] data = new byte[length];
			in.readFully(data);
			byte[] reply = handle(Reply.decode(data)).encode();
			out.writeInt(reply.length);
			out.write(reply);
			out.flush();
		}
	}

	synchronized Reply handle(Map<String, String> request) {
		String func = request.getOrDefault("func", "");
		if (func.equals("11100")) {
			return LoginFunctions.login(this, request);
		}
		String account = sessions.get(request.get("session"));
		if (account == null) {
			return Reply.fail("未登录或会话已过期，请重新登录");
		}
		Reply reply = LoginFunctions.handle(this, func, request, account);
		if (reply == null) {
			reply = MenuFunctions.handle(this, func, request, account);
		}
		if (reply == null) {
			reply = FundFunctions.handle(this, func, request, account);
		}
		if (reply == null) {
			reply = OrderFunctions.handle(this, func, request, account);
		}
		if (reply == null) {
			reply = CashFunctions.handle(this, func, request, account);
		}
		if (reply == null) {
			reply = QueryFunctions.handle(this, func, request, account);
		}
		return reply != null ? reply : Reply.fail("不支持的功能号" + func);
	}

	/** The rows of a table, created empty when missing. */
	public List<Map<String, String>> rows(String table) {
		return tables.computeIfAbsent(table, name -> new ArrayList<>());
	}

	/** The rows of a table whose field has the value. */
	public List<Map<String, String>> find(String table, String field, String value) {
		List<Map<String, String>> found = new ArrayList<>();
		for (Map<String, String> row : rows(table)) {
			if (value.equals(row.get(field))) {
				found.add(row);
			}
		}
		return found;
	}

	public String newSession(String account) {
		String token = UUID.randomUUID().toString();
		sessions.put(token, account);
		return token;
	}
}
