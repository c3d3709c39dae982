/*
 * Checks the request path of the WindowsManager base class. ProbeScreen overrides its three hooks
 * and records each call, so a test can see whether sendRequest ends in handleResponse, or in
 * onRequestError followed by refresh. One test sends two login items through a live TradeServer
 * and parses both replies. The others point the app's port setting at a socket that never answers,
 * or at a closed port, and read the dialog the screen shows. After each test, any started server
 * and the socket are closed.
 */
package com.android.dazhihui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.android.dazhihui.net.PacketEvent;
import com.android.dazhihui.net.RequestTask;
import com.android.dazhihui.trade.capital.CapitalTransfer;
import com.android.dazhihui.trade.capital.CashMaintain;
import com.android.dazhihui.trade.data.TradeDate;
import com.android.dazhihui.trade.data.TradeReply;
import com.android.dazhihui.trade.data.TradeRequestItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProtocolTest {
	/** A screen that records what the base hands it. */
	public static class ProbeScreen extends WindowsManager {
		/**
		 * Hook names in call order; the timeout test compares the whole list.
		 */
		final List<String> calls = new ArrayList<>();
		/**
		 * Stays null until a response arrives, so tests wait on it.
		 */
		PacketEvent event;

		@Override
		public void handleResponse(PacketEvent event) {
			this.event = event;
			calls.add("response");
		}

		@Override
		public void onRequestError() {
			calls.add("error");
		}

		@Override
		public void refresh() {
			calls.add("refresh");
		}
	}

	private ServerSocket silent;

	@After
	public void stop() throws Exception {
		// Only tests that call StubServer.start set this static field.
		if (StubServer.server != null) {
			StubServer.server.stop();
		}
		if (silent != null) {
			silent.close();
		}
	}

	/**
	 * Sends two 11100 items in one task: the given password with 1326 set to 0, and a wrong
	 * password containing a tab and a newline, which the test expects to be refused with the
	 * login-failure message.
	 */
	private static RequestTask login(String password, int timeout) {
		TradeReply request = TradeDate.createRequest("11100").put("1017", "10001").put("1031", password).put("1326", 0);
		return new RequestTask(new TradeRequestItem[] {new TradeRequestItem(request.getData()),
				new TradeRequestItem(TradeDate.createRequest("11100").put("1017", "10001").put("1031", "x\tz\n").getData())}, timeout, 0);
	}

	@Test
	public void requestRoundTripsThroughTheServer() throws Exception {
		StubServer.start();
		ProbeScreen screen = Robolectric.buildActivity(ProbeScreen.class).setup().get();
		screen.sendRequest(login("111111", 5000), 7);
		StubServer.waitFor(() -> screen.event != null);
		// The id passed to sendRequest comes back on the event.
		assertEquals(7, screen.event.getRequestId());
		TradeReply accepted = TradeReply.parse(screen.event.getItems()[0].getData());
		assertTrue(accepted.isSuccess());
		// A successful login has one row per holder of the account, and 10001 has two, the first
		// being A100000001.
		assertEquals(2, accepted.getRowCount());
		assertEquals("A100000001", accepted.getValue(0, "1019"));
		TradeReply refused = TradeReply.parse(screen.event.getItems()[1].getData());
		assertFalse(refused.isSuccess());
		assertEquals("账号或密码错误", refused.getMessage());
	}

	@Test
	public void timeoutCallsTheErrorHookThenRefresh() throws Exception {
		// Port 0 takes any free port, and the socket never reads or writes, so the request can
		// only time out.
		silent = new ServerSocket(0);
		StubServer.pointAt(silent.getLocalPort());
		ProbeScreen screen = Robolectric.buildActivity(ProbeScreen.class).setup().get();
		screen.sendRequest(login("111111", 300), 1);
		// The 300 ms timeout is well inside waitFor's 5 s limit.
		StubServer.waitFor(() -> screen.calls.size() == 2);
		assertEquals(List.of("error", "refresh"), screen.calls);
	}

	@Test
	public void refusedConnectionShowsTheScreensMessage() throws Exception {
		silent = new ServerSocket(0);
		StubServer.pointAt(silent.getLocalPort());
		// The port is closed before the screen starts, so the connection is refused.
		silent.close();
		// Building CapitalTransfer starts a request, and this screen shows its own message and
		// stays open.
		CapitalTransfer transfer = Robolectric.buildActivity(CapitalTransfer.class).setup().get();
		assertEquals("网络中断，请设置网络连接", shownAfterRequest());
		assertFalse(transfer.isFinishing());
		// a screen without its own hook shows the base's connection failure
		ShadowAlertDialog.reset();
		Robolectric.buildActivity(CashMaintain.class).setup();
		assertEquals("网络连接失败", shownAfterRequest());
	}

	/**
	 * Returns the message of the first dialog seen, and fails after 5 s if none appears.
	 */
	private static String shownAfterRequest() {
		StubServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		return ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message)).getText().toString();
	}
}
