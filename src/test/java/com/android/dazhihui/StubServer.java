/*
 * Static helpers shared by the screen tests. start builds a TradeServer from stubs/trade-seed.txt,
 * starts it on a free port and writes that port into the app's settings. loginAs then sets the
 * login state the app would have after a real login, and must follow start because it reads
 * holders and opens a session on that server. waitFor pumps the main looper until a condition
 * holds, which is how the tests wait for replies that arrive on other threads.
 */
package com.android.dazhihui;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.dazhihui.trade.capital.TradeAccountCache;
import com.android.dazhihui.trade.data.TradeDate;
import com.android.dazhihui.trade.data.TradeSession;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import tradeserver.TradeServer;

/** Test helper: a fresh trade server stand-in that the app is pointed at. */
public final class StubServer {
	/**
	 * The server from the last start, whose rows the tests read and change.
	 */
	public static TradeServer server;

	public static TradeServer start() throws IOException {
		// Each start reads the seed file anew, so every test begins from the same data.
		server = new TradeServer(Paths.get("stubs/trade-seed.txt"));
		// start(0) picks a free port and returns it.
		pointAt(server.start(0));
		return server;
	}

	public static void pointAt(int port) {
		// Only the port is written; commit stores it synchronously, so the setting is in place
		// before a screen reads it.
		RuntimeEnvironment.getApplication().getSharedPreferences(Globals.SETTINGS, 0).edit()
				.putInt("server_port", port).commit();
	}

	/** Logs the account in on the server and in the app's session and account cache, as a login would. */
	public static void loginAs(String account) {
		List<Map<String, String>> holders = server.find("holder", "owner", account);
		// One [1021, 1019] pair per holder row, in find's order; an account with no holders gets
		// an empty array.
		TradeAccountCache.accounts = new String[holders.size()][];
		for (int i = 0; i < holders.size(); i++) {
			TradeAccountCache.accounts[i] = new String[] {holders.get(i).get("1021"), holders.get(i).get("1019")};
		}
		TradeSession.getInstance().token = server.newSession(account);
		TradeSession.getInstance().account = account;
		TradeDate.connected = true;
	}

	/** Runs the main looper until the condition holds, failing after 5 s. */
	public static void waitFor(BooleanSupplier condition) {
		// 100 rounds with a 50 ms sleep give the 5 s limit; a condition that already holds returns
		// after one idle, without sleeping.
		for (int i = 0; i < 100; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				// Restores the interrupt flag and keeps polling.
				Thread.currentThread().interrupt();
			}
		}
		fail("condition not met in 5 s");
	}
}
