/*
 * Drives the order-entry screen (EntrustNew) and the stock search screen under Robolectric against
 * a TradeServer that each test starts from the seed data and logs in as account 10001. open
 * launches the screen for a given entrust type and code and waits until the quote has filled the
 * name field. The small helpers read and set TextViews, click views and press the latest
 * AlertDialog's positive button. submit chains them into a full order: it enters the amount,
 * confirms, and returns the message of the dialog that follows. Tests check quote fields, derived
 * available amounts, refusals, and the rows the server stores after an order.
 */
package com.android.dazhihui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.dazhihui.net.PacketEvent;
import com.android.dazhihui.trade.capital.EntrustNew;
import com.android.dazhihui.trade.data.TradeRequestItem;
import com.android.dazhihui.view.SearchStockScreen;
import com.elronix.dzh.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.nio.charset.StandardCharsets;

import tradeserver.TradeServer;

@RunWith(RobolectricTestRunner.class)
public class OrderTest {
	/**
	 * Kept so tearDown can stop it and tests can read the rows orders change.
	 */
	private TradeServer server;

	@Before
	public void setUp() throws Exception {
		// Must come before loginAs, which reads holder rows from the server just started and opens
		// a session on it.
		server = StubServer.start();
		StubServer.loginAs("10001");
	}

	@After
	public void tearDown() throws Exception {
		// Each setUp builds a new server from the seed file, so changes made here do not reach the
		// next test.
		server.stop();
	}

	/**
	 * Setting the code starts the quote request, and a type's screen title is "委托" followed by the
	 * type.
	 */
	private static EntrustNew open(String type, String code) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), EntrustNew.class)
				.putExtra("entrustType", type).putExtra("title", "委托" + type);
		EntrustNew screen = Robolectric.buildActivity(EntrustNew.class, intent).setup().get();
		set(screen, R.id.entrust_code, code);
		// Blocks until the quote reply has filled the name, and fails the test after waitFor's 5
		// s.
		StubServer.waitFor(() -> text(screen, R.id.entrust_name).length() > 0);
		return screen;
	}

	/** The views' texts joined by spaces. */
	private static String text(Activity screen, int... ids) {
		// A view that is not a TextView makes the cast throw ClassCastException.
		StringBuilder texts = new StringBuilder();
		for (int id : ids) {
			// No separator goes before the first text, so a single id gives that view's text
			// alone.
			texts.append(texts.length() > 0 ? " " : "").append(((TextView) screen.findViewById(id)).getText());
		}
		return texts.toString();
	}

	private static void set(Activity screen, int id, String value) {
		((TextView) screen.findViewById(id)).setText(value);
	}

	private static void click(Activity screen, int id) {
		screen.findViewById(id).performClick();
	}

	/**
	 * Throws NullPointerException if no dialog has been shown yet, because getLatestAlertDialog
	 * then returns null.
	 */
	private static String message() {
		return ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message)).getText()
				.toString();
	}

	private static void ok() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
	}

	/** Submits the amount, confirms, returns the server's answer. */
	private static String submit(EntrustNew screen, String amount) {
		set(screen, R.id.entrust_amount, amount);
		click(screen, R.id.entrust_submit);
		// Keeps the confirmation dialog so the wait below can tell when a different dialog, the
		// server's answer, has replaced it.
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		ok();
		// The check compares identity, so message reads the answer and not the confirmation text.
		StubServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != confirm);
		return message();
	}

	@Test
	public void sixCharacterCodeFetchesQuoteAndAmountFollowsPrice() {
		EntrustNew screen = open("买入", "150001");
		// The expected available amount fits funds of 50000 divided by the price and floored to a
		// multiple of 100: 50000 / 1.010 ≈ 49504, giving 49500.
		assertEquals("瑞福进取 1.010 1.006 1.011 1.015 1.010 1.100 0.900 1.000 1.010 49500", text(screen,
				R.id.entrust_name, R.id.buy1, R.id.buy5, R.id.sell1, R.id.sell5, R.id.entrust_latest, R.id.entrust_upper,
				R.id.entrust_lower, R.id.entrust_reference, R.id.entrust_price, R.id.entrust_available));
		set(screen, R.id.entrust_price, "1.250");
		// 50000 / 1.250 = 40000 exactly, so no flooring applies here.
		assertEquals("40000", text(screen, R.id.entrust_available));
		click(screen, R.id.entrust_price_down);
		// The price has three decimals, so one step down subtracts 0.001.
		assertEquals("1.249", text(screen, R.id.entrust_price));
	}

	@Test
	public void everyControlWorks() {
		EntrustNew screen = open("买入", "600000");
		int[] prices = { R.id.buy1, R.id.buy2, R.id.buy3, R.id.buy4, R.id.buy5, R.id.sell1, R.id.sell2, R.id.sell3,
				R.id.sell4, R.id.sell5, R.id.entrust_latest, R.id.entrust_upper, R.id.entrust_lower,
				R.id.entrust_reference };
		// Clicking any quote view must copy its text into the price field.
		for (int id : prices) {
			click(screen, id);
			assertEquals(text(screen, id), text(screen, R.id.entrust_price));
		}
		// After the loop the price holds the reference price, the last one copied, and one step
		// down gives 9.99.
		click(screen, R.id.entrust_price_down);
		// 50000 / 9.99 ≈ 5005, which floors to 5000.
		assertEquals("9.99 5000", text(screen, R.id.entrust_price, R.id.entrust_available));
		click(screen, R.id.entrust_lot_up);
		click(screen, R.id.entrust_lot_up);
		click(screen, R.id.entrust_lot_down);
		// Up, up, down from an empty amount is 100, 200, 100, so one lot is 100.
		assertEquals("100", text(screen, R.id.entrust_amount));
		// Changes the server's stock row in place, so only a new query can bring 10.50 to the
		// screen.
		server.find("stock", "1090", "600000").get(0).put("latest", "10.50");
		click(screen, R.id.entrust_query);
		StubServer.waitFor(() -> text(screen, R.id.entrust_latest).equals("10.50"));
	}

	@Test
	public void confirmedOrdersUseFundsOrSharesAndRefreshTheForm() {
		EntrustNew buy = open("买入", "600000");
		((Spinner) buy.findViewById(R.id.entrust_account)).setSelection(1);
		// The condition is already true, so this only idles the main looper once and lets the
		// spinner selection take effect.
		StubServer.waitFor(() -> true);
		// The first order of a fresh server gets contract number 1.
		assertEquals("委托已提交，合同号：1", submit(buy, "1000"));
		// 50000.00 − 1000 × 10.20 = 39800.00.
		assertEquals("39800.00", server.find("fund", "1017", "10001").get(0).get("1078"));
		// The row's values come in insertion order: account, contract, the second holder chosen
		// above, code, price, amount and side.
		assertEquals("[10001, 1, 0100000001, 600000, 10.20, 1000, B]", server.rows("order").get(0).values().toString());
		ok();
		// After the answer is dismissed the form refreshes: 39800 / 10.20 ≈ 3901.96, which floors
		// to 3900, and the amount is cleared.
		StubServer.waitFor(() -> text(buy, R.id.entrust_available).equals("3900"));
		assertEquals("", text(buy, R.id.entrust_amount));

		EntrustNew sell = open("卖出", "000001");
		// The available amount for a sell is the 500 shares held.
		assertEquals("500", text(sell, R.id.entrust_available));
		submit(sell, "300");
		ok();
		// 500 − 300 = 200 shares, and the server's holding row must show the same.
		StubServer.waitFor(() -> text(sell, R.id.entrust_available).equals("200"));
		assertEquals("200", server.find("holding", "1090", "000001").get(0).get("shares"));
		// Without a spinner change the sell uses the first holder, and the side is S instead of B.
		assertEquals("A100000001 S", server.rows("order").get(1).get("1019") + " " + server.rows("order").get(1).get("1026"));
	}

	@Test
	public void refusals() {
		EntrustNew buy = open("买入", "600000");
		// With no amount entered, the screen refuses locally and shows no confirmation.
		click(buy, R.id.entrust_submit);
		assertEquals("请输入证券代码、委托价格和委托数量", message());
		set(buy, R.id.entrust_code, "60000");
		set(buy, R.id.entrust_amount, "100");
		click(buy, R.id.entrust_submit);
		// A five-digit code is refused before any request is sent.
		assertEquals("证券代码必须为6位", message());
		set(buy, R.id.entrust_code, "600000");
		// 10000 shares at about 10 a share exceeds the 50000 in funds, and the funds must stay
		// untouched.
		assertEquals("可用资金不足", submit(buy, "10000"));
		assertEquals("50000.00", server.find("fund", "1017", "10001").get(0).get("1078"));

		EntrustNew sell = open("卖出", "600000");
		// Only 1000 shares of 600000 are held, so 2000 is refused and the holding is unchanged.
		assertEquals("可卖股份不足", submit(sell, "2000"));
		assertEquals("1000", server.find("holding", "1090", "600000").get(0).get("shares"));
	}

	@Test
	public void searchListsStocksByCodePrefix() {
		SearchStockScreen screen = Robolectric.buildActivity(SearchStockScreen.class).setup().get();
		ListView list = screen.findViewById(R.id.listview);
		set(screen, R.id.search_code, "600");
		// The prefix 600 matches two stocks and 15 matches one.
		StubServer.waitFor(() -> list.getAdapter().getCount() == 2);
		assertEquals("600000 浦发银行", list.getAdapter().getItem(0));
		set(screen, R.id.search_code, "15");
		StubServer.waitFor(() -> list.getAdapter().getCount() == 1);
		assertEquals("150001 瑞福进取", list.getAdapter().getItem(0));
		// the reply to "600" (request 1) reaches the screen last
		screen.handleResponse(new PacketEvent(new TradeRequestItem[] {new TradeRequestItem(
				"ok=1\n1090=600000\tname=浦发银行".getBytes(StandardCharsets.UTF_8))}, 1));
		// Passing means a reply tagged with an older request id does not replace the newer list.
		assertEquals("150001 瑞福进取", list.getAdapter().getItem(0));
	}
}
