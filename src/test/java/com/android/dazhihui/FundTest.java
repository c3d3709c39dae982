/*
 * Drives the capital screens against StubServer under Robolectric: the in-account transfer, the
 * account table with its detail screen, and the transfer query with paging and date checks. Every
 * test starts the stub server and logs in as 10001 first, and the server is stopped afterwards.
 * The helpers work in a chain: transfer fills the amount and password and goes through two dialogs
 * via dialogAfter, text flattens table rows so they can be compared as strings, and fund reads
 * balances straight from the server's records to confirm effects there.
 */
package com.android.dazhihui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.dazhihui.trade.TransferMenu;
import com.android.dazhihui.trade.capital.CapitalMergeTable;
import com.android.dazhihui.trade.capital.CapitalTransfer;
import com.android.dazhihui.trade.capital.TradeText;
import com.android.dazhihui.trade.capital.TransferQuiry;
import com.android.dazhihui.view.SearchStockScreen;
import com.android.dazhihui.widget.TableLayoutTrade;
import com.elronix.dzh.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FundTest {
	/**
	 * Message of the confirmation dialog from the latest transfer() call; it is read after
	 * transfer returns the result dialog's text.
	 */
	private String summary;

	@Before
	public void start() throws Exception {
		StubServer.start();
		StubServer.loginAs("10001");
	}

	@After
	public void stop() throws Exception {
		StubServer.server.stop();
	}

	/**
	 * The wait compares by identity with the dialog seen before the action, so an older dialog (or
	 * null when none was shown) never ends it; only a newly shown dialog does, and its message
	 * view is read.
	 */
	private static String dialogAfter(Runnable action) {
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		action.run();
		StubServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
		return text(ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message));
	}

	/** A text view's text, or a table row's cells. */
	private static String text(View view) {
		// Leaves must be TextViews; a ViewGroup is walked recursively, each child's text prefixed
		// by a space and the whole trimmed, so a row with cells "10001" and "0" yields "10001 0".
		if (!(view instanceof ViewGroup))
			return ((TextView) view).getText().toString();
		String cells = "";
		for (int j = 0; j < ((ViewGroup) view).getChildCount(); j++)
			cells += " " + text(((ViewGroup) view).getChildAt(j));
		return cells.trim();
	}

	private static String fund(String account) {
		// Takes the first server record in "fund" whose "1017" field equals the account and joins
		// two of its fields with a space; two calls joined give the four figures checked after a
		// transfer.
		java.util.Map<String, String> fund = StubServer.server.find("fund", "1017", account).get(0);
		return fund.get("1078") + " " + fund.get("1079");
	}

	private static void select(View spinner, int position) {
		((Spinner) spinner).setSelection(position);
		// Runs pending main-thread work so the screen has reacted to the new selection before the
		// caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String transfer(CapitalTransfer screen, String amount, String password) {
		((TextView) screen.findViewById(R.id.et_out_amount)).setText(amount);
		((TextView) screen.findViewById(R.id.et_pass)).setText(password);
		// First dialog is the confirmation summary shown by the confirm button; its text is kept
		// in summary.
		summary = dialogAfter(() -> screen.findViewById(R.id.btn_confirm).performClick());
		// Accepting the summary sends the request; the next new dialog carries the server's answer
		// or a local refusal, which is returned.
		return dialogAfter(() -> ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick());
	}

	@Test
	public void transferMovesMoneyOrIsRefused() throws Exception {
		CapitalTransfer screen = Robolectric.buildActivity(CapitalTransfer.class).setup().get();
		View valid = screen.findViewById(R.id.et_valid_amount);
		// The valid-amount field is filled asynchronously, so the test waits until it shows the
		// first currency's 40000.00.
		StubServer.waitFor(() -> text(valid).equals("40000.00"));
		Spinner type = screen.findViewById(R.id.spinner_money_type);
		// Currency position 1 shows 2000.00 and switching back to 0 restores 40000.00, so the
		// field follows the spinner.
		select(type, 1);
		assertEquals("2000.00", text(valid));
		select(type, 0);
		assertEquals("40000.00", text(valid));
		// Choosing the second incoming account makes 10002 the target, as the summary below
		// confirms.
		select(screen.findViewById(R.id.spinner_account_in), 1);
		assertEquals("资金内转成功，转出500.00", transfer(screen, "500", "222222"));
		assertEquals("币种:\t人民币\n转出账号:\t张三主账户(10001)\n转入账号:\t张三辅账户(10002)\n转出金额:\t500", summary);
		// A 500 transfer lowers both figures of 10001 (50000.00 to 49500.00, 40000.00 to 39500.00)
		// and raises both of 10002 from 1000.00 to 1500.00.
		assertEquals("49500.00 39500.00 1500.00 1500.00", fund("10001") + " " + fund("10002"));

		// Refusals: an empty amount, 39500.01 which is one cent over the 39500.00 left, and a
		// wrong fund password; the next line proves none moved money.
		assertEquals("请输入正确的转出金额", transfer(screen, "", "222222"));
		assertEquals("转出金额超过可取资金", transfer(screen, "39500.01", "222222"));
		assertEquals("资金密码错误", transfer(screen, "100", "000000"));
		assertEquals("49500.00 39500.00", fund("10001"));
		// With the server down the request gets no answer, and the screen reports a timeout; the
		// trailing space is part of the expected text.
		StubServer.server.stop();
		assertEquals("请求超时，请查看转账查询，确认是否成功提交 ", transfer(screen, "100", "222222"));
	}

	@Test
	public void accountTable() {
		// Removing this field from 10002's record makes its detail screen show "-" as the account
		// name.
		StubServer.server.find("fund", "1017", "10002").get(0).remove("1187");
		CapitalMergeTable screen = Robolectric.buildActivity(CapitalMergeTable.class).setup().get();
		TableLayoutTrade table = screen.findViewById(R.id.entrustable_tableLayout);
		// Row 0 is a header, so row 1 holds the first account once four children are present.
		StubServer.waitFor(() -> table.getChildCount() == 4);
		assertEquals("10001 张三主账户 0 50000.00 40000.00", text(table.getChildAt(1)));
		table.getChildAt(2).performClick();
		// The row click only records a started intent; the detail activity is built from that
		// intent to read what it shows.
		TradeText detail = Robolectric.buildActivity(TradeText.class, shadowOf(screen).getNextStartedActivity()).setup().get();
		assertEquals("\n资金账号: 10002\n账户名称: -\n币种: 0\n可用资金: 1000.00\n可取资金: 1000.00", text(detail.findViewById(R.id.trade_text)));
		// The search key on the table screen opens the stock search screen.
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SEARCH));
		assertEquals(SearchStockScreen.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

		// the fund-less account logs in with the transfer group, where 资金账号明细 stands
		LoginTest.login("40001", "111111", false);
		assertTrue(TransferMenu.isTransferEnabled());
		View empty = Robolectric.buildActivity(CapitalMergeTable.class).setup().get().findViewById(R.id.entrustable_tableLayout);
		// Row 1 holds the no-record placeholder for an account without funds.
		StubServer.waitFor(() -> text(((ViewGroup) empty).getChildAt(1)).equals("-无记录-"));
	}

	/**
	 * Opens the field's picker, sets the given day with month index 4 (DatePicker months are
	 * zero-based, so the fifth month), accepts, and idles so the field shows the chosen date.
	 */
	private static void pickDate(TransferQuiry screen, int field, int day) {
		screen.findViewById(field).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateDate(2024, 4, day);
		picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void transferQueryPagesAndChecksDates() {
		TransferQuiry screen = Robolectric.buildActivity(TransferQuiry.class).setup().get();
		Spinner bank = screen.findViewById(R.id.spinner1);
		TableLayoutTrade table = screen.findViewById(R.id.entrustable_tableLayout);
		View query = screen.findViewById(R.id.query_btn);
		StubServer.waitFor(() -> bank.getCount() == 2);
		assertEquals("工商银行(人民币)", bank.getItemAtPosition(0));
		select(bank, 1);
		assertEquals("美元", ((Spinner) screen.findViewById(R.id.spinner2)).getSelectedItem());
		select(bank, 0);
		pickDate(screen, R.id.startTimeEdit, 1);
		pickDate(screen, R.id.endTimeEdit, 15);
		query.performClick();
		// Eleven children are the header plus a first page of ten records, the first being the
		// day-1 transfer.
		StubServer.waitFor(() -> table.getChildCount() == 11);
		assertEquals("20240501 093001 工商银行 银行转证券 100.00 0 成功", text(table.getChildAt(1)));
		table.getChildAt(10).performClick();
		// Down on the last row asks for the next page; six children are the header plus five
		// records, ending with day 15, so days 1 to 15 split as 10 plus 5.
		table.onKeyDown(KeyEvent.KEYCODE_DPAD_DOWN, null);
		StubServer.waitFor(() -> table.getChildCount() == 6);
		assertEquals("20240515 093015 工商银行 银行转证券 1500.00 0 成功", text(table.getChildAt(5)));
		// Up goes back to the first page of ten records.
		table.onKeyDown(KeyEvent.KEYCODE_DPAD_UP, null);
		StubServer.waitFor(() -> table.getChildCount() == 11);
		// The second bank has no transfers, so a new query shows only the placeholder.
		select(bank, 1);
		query.performClick();
		StubServer.waitFor(() -> text(table.getChildAt(1)).equals("-无记录-"));

		// Local date checks: both fields empty, a start date one digit short, and a start later
		// than the end; each expected message starts with a full-width space.
		String[][] cases = {{"", "", "　　起始日期和结束日期都必须填写。"}, {"2024050", "20240515", "　　起始日期、结束日期未填写完整。"},
				{"20240516", "20240515", "　　起始日期,不能比结束日期晚。"}};
		for (String[] c : cases) {
			((TextView) screen.findViewById(R.id.startTimeEdit)).setText(c[0]);
			((TextView) screen.findViewById(R.id.endTimeEdit)).setText(c[1]);
			assertEquals(c[2], dialogAfter(() -> query.performClick()));
		}
	}
}
