/*
 * Robolectric tests of the cash menu screens against a StubServer. Each test starts the server,
 * logs in as owner 10001, opens a CashMenu entry by clicking its list item, and drives that screen
 * through its buttons and alert dialogs. It then checks both the messages shown and the rows the
 * server holds afterwards. Messages are read from the latest AlertDialog, and server answers are
 * awaited with StubServer.waitFor.
 */
package com.android.dazhihui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.dazhihui.trade.CashMenu;
import com.elronix.dzh.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CashTest {
	@Before
	public void setUp() throws Exception {
		StubServer.start();
		StubServer.loginAs("10001");
	}

	@After
	public void tearDown() throws Exception {
		// Stops the server each test started in setUp.
		StubServer.server.stop();
	}

	/** Opens CashMenu's entry as a tap does. */
	private static Activity open(int entry) throws Exception {
		CashMenu menu = Robolectric.buildActivity(CashMenu.class).setup().get();
		// Under Robolectric the click only records the intent, so the next started activity is
		// read back and built with that same intent.
		shadowOf((ListView) menu.findViewById(R.id.CashMenu_ListView)).performItemClick(entry);
		Intent intent = shadowOf(menu).getNextStartedActivity();
		// The class named in the intent is loaded by reflection, so one helper can build any
		// entry's screen.
		Class<Activity> screen = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	private static Map<String, String> product() {
		// Returns the first cashproduct row owned by 10001. A put on it is seen by later queries,
		// which queryShowsProductsAsServerHoldsThem relies on.
		return StubServer.server.find("cashproduct", "owner", "10001").get(0);
	}

	private static String message() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// With no dialog yet the message reads as empty, so a contains check fails and reports an
		// empty message.
		return dialog == null ? "" : ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
	}

	private static void click(Activity screen, int id, String shown) {
		screen.findViewById(id).performClick();
		// Idling the main looper runs posted work, so the dialog exists before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		// The shown message doubles as the failure text, so a mismatch reports what actually
		// appeared.
		assertTrue(message(), message().contains(shown));
	}

	/** Confirms the dialog and waits for the server's answer. */
	private static void confirm(String answer) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Waits until the latest dialog shows exactly the given answer.
		StubServer.waitFor(() -> message().equals(answer));
	}

	private static void waitLoaded(Activity screen) {
		// Loading counts as finished once spinner1 holds the single entry the stub's data gives.
		StubServer.waitFor(() -> ((Spinner) screen.findViewById(R.id.spinner1)).getCount() == 1);
	}

	@Test
	public void limitChecksInputThenStoresReserve() throws Exception {
		Activity screen;
		// The screen is opened and first clicked while holding the server's monitor, and the
		// loading message is expected inside that block; waitLoaded only runs after the lock is
		// released.
		synchronized (StubServer.server) {
			screen = open(0);
			click(screen, R.id.btn_confirm, "　　数据请求中……");
		}
		waitLoaded(screen);
		assertEquals("现金宝1号", ((TextView) screen.findViewById(R.id.tv_name)).getText().toString());
		// Each click checks one refusal, in the order the screen validates: amount missing, date
		// missing, then date before today.
		click(screen, R.id.btn_confirm, "　　保留额度未填写。");
		((EditText) screen.findViewById(R.id.et_out_amount)).setText("5000");
		click(screen, R.id.btn_confirm, "　　保留至日期未选择。");
		EditText date = screen.findViewById(R.id.endTimeEdit);
		date.setText("20000101");
		click(screen, R.id.btn_confirm, "　　保留至日期不能早于今天。");
		date.performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowAlertDialog.getLatestAlertDialog();
		// DatePicker months count from 0, so month 0 shows as 01 in the field.
		picker.updateDate(2099, 0, 5);
		picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("20990105", date.getText().toString());
		click(screen, R.id.btn_confirm, "产品代码:970001\n产品名称:现金宝1号\n保留额度:5000\n保留至:20990105");
		confirm("保留额度设置成功");
		// The server stores the amount with two decimals under field 1192 and the date under 1023.
		assertEquals("5000.00", product().get("1192"));
		assertEquals("20990105", product().get("1023"));
	}

	@Test
	public void maintainStoresChosenStatus() throws Exception {
		Activity screen = open(1);
		waitLoaded(screen);
		((Spinner) screen.findViewById(R.id.spinner2)).setSelection(1);
		click(screen, R.id.btn_confirm, "合约状态:暂停");
		confirm("现金宝状态设置成功");
		// The status picked at spinner position 1 is stored in field 1092 as "1".
		assertEquals("1", product().get("1092"));
	}

	private static String queried() throws Exception {
		// Opens entry 2 and returns its first list item once the adapter has been set.
		ListView list = open(2).findViewById(R.id.TradeMenu_ListView);
		StubServer.waitFor(() -> list.getAdapter() != null);
		return (String) list.getAdapter().getItem(0);
	}

	@Test
	public void queryShowsProductsAsServerHoldsThem() throws Exception {
		// The server row is changed first, so the assertion shows the query reads the server's
		// current data.
		product().put("1192", "300.00");
		assertEquals("产品代码:970001\n产品名称:现金宝1号\n保留额度:300.00\n保留至:20991231\n合约状态:正常\n已签约", queried());
	}

	@Test
	public void reserveRefusesBadInputAndBothButtonsSend() throws Exception {
		Activity screen = open(3);
		EditText amount = screen.findViewById(R.id.et_out_amount);
		EditText date = screen.findViewById(R.id.endTimeEdit);
		click(screen, R.id.btn_confirm, "　　取款金额填写有误。");
		amount.setText("0");
		// A zero amount is refused the same way as an empty one, and by the other button too.
		click(screen, R.id.btn_submit, "　　取款金额填写有误。");
		amount.setText("800");
		date.setText("20000101");
		click(screen, R.id.btn_confirm, "　　预约日期应为不早于今天的yyyyMMdd日期。");
		date.setText("20991231");
		click(screen, R.id.btn_confirm, "取款金额:800\n预约日期:20991231");
		confirm("超额取款预约成功");
		amount.setText("900");
		click(screen, R.id.btn_submit, "取款金额:900");
		confirm("超额取款预约成功");
		// Each button adds its own row with the same fields, so both send the same kind of
		// reservation.
		assertEquals("[{owner=10001, 1192=800.00, 1023=20991231}, {owner=10001, 1192=900.00, 1023=20991231}]",
				StubServer.server.rows("cashreserve").toString());
	}

	@Test
	public void cancelEndsContractAndQueryShowsIt() throws Exception {
		Activity screen = open(4);
		waitLoaded(screen);
		click(screen, R.id.btn_confirm, "产品代码:970001");
		confirm("现金宝解约成功");
		assertEquals("0", product().get("1093"));
		// After cancelling, the query text ends with the cancelled marker in place of the signed
		// one.
		assertTrue(queried().endsWith("已解约"));
	}
}
