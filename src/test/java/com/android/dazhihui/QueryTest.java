/*
 * Tests the buy-back menu and the screens it opens against a TradeServer that each test starts and
 * logs into. next either clicks a menu entry or takes the start already made, checks which class
 * is opened and builds that screen from its intent. table waits until a screen's table has rows,
 * and message and press read and click the latest dialog. The tests cover signing the agreement,
 * listing many query function codes, marking a contract as not renewed, and changing a credit
 * limit, each checked against the server's rows.
 */
package com.android.dazhihui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.dazhihui.trade.BuyBackMenu;
import com.android.dazhihui.trade.capital.CreditChanges;
import com.android.dazhihui.trade.capital.ElectronSgin;
import com.android.dazhihui.trade.capital.OfferRepurchaseQuirys;
import com.android.dazhihui.trade.capital.TradeFormScreen;
import com.android.dazhihui.widget.TableLayoutTrade;
import com.elronix.dzh.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class QueryTest {
	@After
	public void stop() throws Exception {
		// Every test starts a server through menu or directly, so this is set.
		StubServer.server.stop();
	}

	/** The screen that the menu's entry (or the last start) opened. */
	private static <T extends WindowsManager> T next(WindowsManager from, Class<T> screen, int entry) {
		// A negative entry means no click, and the intent from an earlier TradeFormScreen.start is
		// used instead.
		if (entry >= 0) {
			ListView list = from.findViewById(R.id.FundMenu_ListView);
			list.performItemClick(list.getAdapter().getView(entry, null, list), entry, 0);
		}
		// Consumes the recorded intent, so each start is checked once; if nothing was started, the
		// intent is null and the next line throws.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	private static BuyBackMenu menu(String account) throws Exception {
		StubServer.start();
		StubServer.loginAs(account);
		BuyBackMenu menu = Robolectric.buildActivity(BuyBackMenu.class).setup().get();
		// Runs work the menu posted while being created, before the test clicks it.
		shadowOf(Looper.getMainLooper()).idle();
		return menu;
	}

	private static TableLayoutTrade table(WindowsManager screen) {
		TableLayoutTrade table = screen.findViewById(R.id.entrustable_tableLayout);
		// Fails after 5 s if the screen never fills its table.
		StubServer.waitFor(() -> table.getRowCount() > 0);
		return table;
	}

	/**
	 * getRows holds data rows only: child 0 of the table is the header, so children 1 and 2 are
	 * H0001 and H0002.
	 */
	private static String column(TableLayoutTrade table, int c) {
		StringBuilder out = new StringBuilder();
		for (String[] row : table.getRows()) {
			out.append(out.length() > 0 ? " " : "").append(row[c]);
		}
		return out.toString();
	}

	private static String message() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Returns an empty string before any dialog exists, so waitFor conditions can poll safely.
		return dialog == null ? "" : ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
	}

	private static void press(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		// Lets work posted by the button's handler run before the test goes on.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static boolean shows(TextView view, String text) {
		// The limit label always carries this fixed prefix before the amount.
		return view.getText().toString().equals("当前额度：" + text);
	}

	@Test
	public void agreementIsShownAndSigned() throws Exception {
		// Menu entry 0 opens the signing screen.
		ElectronSgin sign = next(menu("10001"), ElectronSgin.class, 0);
		TextView text = sign.findViewById(R.id.agreement_text);
		StubServer.waitFor(() -> text.getText().toString().startsWith("报价回购业务电子签约协议"));
		sign.findViewById(R.id.btn_confirm).performClick();
		StubServer.waitFor(() -> message().equals("电子签约成功"));
		// Confirming sets the account row's bbsign to "1" on the server.
		assertEquals("1", StubServer.server.find("account", "1017", "10001").get(0).get("bbsign"));
	}

	@Test
	public void queriesListTheAccountsRowsAndOpenThem() throws Exception {
		BuyBackMenu menu = menu("10001");
		for (int code : new int[] {12190, 12286, 12198, 12202, 12406, 12402, 12284, 12210, 11200, 11202, 11204,
				11206, 11208, 12700, 12410}) {
			// Each round starts a screen for one function code, and next consumes that start, so
			// the following round sees only its own.
			TradeFormScreen.start(menu, code, "查询");
			table(next(menu, TradeFormScreen.class, -1));
			// Globals.tradeFunctionId must follow the code of the screen last opened.
			assertEquals(code, Globals.tradeFunctionId);
		}
		TradeFormScreen screen = next(menu, TradeFormScreen.class, 9);
		TableLayoutTrade table = table(screen);
		assertEquals("H0001 H0002", column(table, 0));
		// Child 2 is the second data row; clicking it starts a detail screen whose "str" extra is
		// a leading newline and then one label-and-value line per field.
		table.getChildAt(2).performClick();
		assertEquals("\n合同编号: H0002\n产品代码: 205002\n金额: 8000.00\n到期日: 20991231\n续做: 是\n预约购回: 是",
				shadowOf(screen).getNextStartedActivity().getStringExtra("str"));
		// Account 30001 has no history rows, so the table shows a single placeholder row at child
		// 1.
		StubServer.loginAs("30001");
		TradeFormScreen.start(menu, 11200, "历史成交查询");
		TableLayoutTrade empty = next(menu, TradeFormScreen.class, -1).findViewById(R.id.entrustable_tableLayout);
		StubServer.waitFor(() -> ((TextView) empty.getChildAt(1)).getText().toString().equals("-无记录-"));
	}

	@Test
	public void notRenewingMarksTheContract() throws Exception {
		BuyBackMenu menu = menu("10001");
		// Menu entry 6 opens the list of contracts that can be set not to renew.
		OfferRepurchaseQuirys quirys = next(menu, OfferRepurchaseQuirys.class, 6);
		TableLayoutTrade table = table(quirys);
		assertEquals("H0001 H0002", column(table, 0));
		table.getChildAt(1).performClick();
		assertEquals("合同编号: H0001\n确认隔日不再续做？", message());
		press(AlertDialog.BUTTON_POSITIVE);
		// After the server marks H0001, the list reloads and keeps only H0002, which still renews.
		StubServer.waitFor(() -> message().equals("隔日不再续做设置成功") && column(table, 0).equals("H0002"));
		assertEquals("否", StubServer.server.find("buyback", "1042", "H0001").get(0).get("renew"));
		// The full contract list from entry 9 still shows both contracts, with the renew column
		// reading 否 for H0001 and 是 for H0002.
		assertEquals("否 是", column(table(next(menu, TradeFormScreen.class, 9)), 4));
	}

	@Test
	public void creditLimitIsLoadedAndChanged() throws Exception {
		StubServer.start();
		StubServer.loginAs("20001");
		CreditChanges screen = Robolectric.buildActivity(CreditChanges.class).setup().get();
		TextView limit = screen.findViewById(R.id.tv_limit);
		// Account 20001 starts with the limit of the first spinner choice, 100000.00.
		StubServer.waitFor(() -> shows(limit, "100000.00"));
		((Spinner) screen.findViewById(R.id.spinner1)).setSelection(1);
		StubServer.waitFor(() -> shows(limit, "50000.00"));
		// The server's row is changed in place, so the query below must reread it to show
		// 55000.00.
		Map<String, String> credit = StubServer.server.find("credit", "type", "1").get(0);
		credit.put("limit", "55000.00");
		screen.findViewById(R.id.query_btn).performClick();
		StubServer.waitFor(() -> shows(limit, "55000.00"));

		screen.findViewById(R.id.btn_confirm).performClick();
		// An empty new limit is refused before any confirmation.
		assertEquals("请输入变更后新额度！", message());
		((EditText) screen.findViewById(R.id.et_new_limit)).setText("60000");
		screen.findViewById(R.id.btn_confirm).performClick();
		assertEquals("确认将融券额度变更为60000？", message());
		// Cancelling sends nothing, so the confirm is clicked again and accepted.
		press(AlertDialog.BUTTON_NEGATIVE);
		screen.findViewById(R.id.btn_confirm).performClick();
		press(AlertDialog.BUTTON_POSITIVE);
		// The label then shows the entered text, 60000, with no decimals, and the server row
		// stores the same string.
		StubServer.waitFor(() -> message().equals("授信额度变更成功") && shows(limit, "60000"));
		assertEquals("60000", credit.get("limit"));
	}
}
