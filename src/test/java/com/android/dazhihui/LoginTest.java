/*
 * Covers trade login, account switching, password changes and the idle timeout against StubServer,
 * which is started before and stopped after each test. The static helpers are shared with other
 * tests (FundTest logs in through login): submit fills fields by id, taps confirm and waits until
 * the screen finishes or a dialog appears; shown reads that dialog's message; assertStarted
 * consumes the next started intent. Results are checked through static state: TradeSession,
 * TradeDate.connected, TradeAccountCache.accounts, TradeLogin.accountIndex and loginMode, and the
 * TransferMenu flags.
 */
package com.android.dazhihui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.dazhihui.trade.*;
import com.android.dazhihui.trade.capital.*;
import com.android.dazhihui.trade.data.TradeDate;
import com.android.dazhihui.trade.data.TradeSession;
import com.android.dazhihui.view.InitScreen;
import com.elronix.dzh.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
	@Before
	public void setUp() throws Exception {
		StubServer.start();
	}

	@After
	public void tearDown() throws Exception {
		StubServer.server.stop();
	}

	static String shown() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		// Null when no dialog has been shown since the last reset, which submit's wait relies on.
		return d == null ? null : ((TextView) d.findViewById(android.R.id.message)).getText().toString();
	}

	static void submit(Activity screen, int[] ids, String... values) {
		// ids and values are paired by index, so values needs at least as many entries as ids.
		for (int i = 0; i < ids.length; i++) {
			((EditText) screen.findViewById(ids[i])).setText(values[i]);
		}
		// Clearing the dialog record keeps a dialog from an earlier submit from ending the wait at
		// once.
		ShadowAlertDialog.reset();
		screen.findViewById(R.id.btn_confirm).performClick();
		StubServer.waitFor(() -> screen.isFinishing() || shown() != null);
	}

	static TradeLogin login(String id, String password, boolean margin) {
		TradeLogin login = open(TradeLogin.class);
		((CheckBox) login.findViewById(R.id.cb_margin)).setChecked(margin);
		submit(login, new int[] {R.id.et_account, R.id.et_pass}, id, password);
		return login;
	}

	static void assertStarted(Class screen, Activity from) {
		assertEquals(screen.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
	}

	static <T extends Activity> T open(Class<T> screen) {
		return Robolectric.buildActivity(screen).setup().get();
	}

	static void confirm() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		StubServer.waitFor(() -> true);
	}

	@Test
	public void departTableOpensLoginOrAlertsOnEmptyName() {
		DepartTable table = open(DepartTable.class);
		ListView list = table.findViewById(R.id.TradeMenu_ListView);
		shadowOf(list).performItemClick(1);
		// Peek leaves the intent queued so assertStarted can still consume it.
		Intent intent = shadowOf(table).peekNextStartedActivity();
		assertEquals("0201 北京营业部", intent.getStringExtra("depart") + " " + intent.getStringExtra("depart_hz"));
		assertStarted(TradeLogin.class, table);
		// The listener is called directly with a bare TextView at position 0, which gets the
		// choose-a-branch alert instead of a login screen.
		list.getOnItemClickListener().onItemClick(list, new TextView(table), 0, 0);
		assertEquals("请选择开户营业部", shown());
	}

	@Test
	public void loginOpensTheMenuOfItsModeOrShowsTheRefusal() {
		// A wrong password shows the refusal, keeps the login screen open and leaves the
		// connection flag off.
		TradeLogin wrong = login("10001", "999999", false);
		assertEquals("账号或密码错误", shown());
		assertFalse(wrong.isFinishing() || TradeDate.connected);

		// A good normal login opens TradeMenu, stores the account in the session, enables
		// transfers and caches two accounts with index 0.
		assertStarted(TradeMenu.class, login("10001", "111111", false));
		assertEquals("10001", TradeSession.getInstance().account);
		assertTrue(TradeDate.connected && TransferMenu.passwordRequired && TransferMenu.isTransferEnabled());
		assertEquals(2, TradeAccountCache.accounts.length);
		assertEquals(0, TradeLogin.accountIndex);

		// With the margin box checked the login opens MarginMenu, sets loginMode 1 and transfer
		// mode 1.
		assertStarted(MarginMenu.class, login("20001", "111111", true));
		assertEquals(1, TradeLogin.loginMode);
		assertEquals(Integer.valueOf(1), TransferMenu.transferMode);
	}

	@Test
	public void marginMenuSwitchLogsOutAndClearsTheCache() {
		login("20001", "111111", true);
		MarginMenu margin = open(MarginMenu.class);
		// Confirming the switch returns to login, drops the cached accounts and disconnects.
		margin.showSwitchAccountDialog();
		confirm();
		assertStarted(TradeLogin.class, margin);
		assertNull(TradeAccountCache.accounts);
		assertFalse(TradeDate.connected);
	}

	@Test
	public void setupMenuEntriesOpenTheirScreensAndItsSwitchKeepsTheCache() {
		login("10001", "111111", false);
		SetupMenu setup = open(SetupMenu.class);
		ListView list = setup.findViewById(R.id.TradeMenu_ListView);
		shadowOf(list).performItemClick(0);
		assertStarted(ProtectorForm.class, setup);
		shadowOf(list).performItemClick(1);
		// Entry 1 is started for a result; its intent is kept so the result can be fed back at the
		// end.
		Intent pass = shadowOf(setup).getNextStartedActivityForResult().intent;
		assertEquals(AccountPass.class.getName(), pass.getComponent().getClassName());
		// The setup menu's switch also returns to login and disconnects but keeps the two cached
		// accounts, setting the index to -1.
		shadowOf(list).performItemClick(2);
		confirm();
		assertStarted(TradeLogin.class, setup);
		assertEquals(2, TradeAccountCache.accounts.length);
		assertEquals(-1, TradeLogin.accountIndex);
		assertFalse(TradeDate.connected);
		// Setup passes the 4097 result from the password screen on as its own result code.
		shadowOf(setup).receiveResult(pass, 4097, null);
		assertEquals(4097, shadowOf(setup).getResultCode());
	}

	@Test
	public void passwordChangesRefuseBadInputAndTakeEffectOnTheServer() {
		// Sets up a logged-in session without going through the login screen.
		StubServer.loginAs("10001");
		SetupMenu setup = open(SetupMenu.class);
		SetupMenu.startAccountPass(setup);
		int[] ids = {R.id.et_old_pass, R.id.et_new_pass, R.id.et_confirm_pass};
		AccountPass pass = Robolectric.buildActivity(AccountPass.class, shadowOf(setup).getNextStartedActivity()).setup().get();
		// Mismatched new passwords and a wrong old password are refused; the third try succeeds,
		// and logging in with the new password proves the server took it.
		submit(pass, ids, "111111", "123456", "654321");
		assertEquals("两次输入的新密码不一致", shown());
		submit(pass, ids, "000000", "123456", "123456");
		assertEquals("原密码错误", shown());
		submit(pass, ids, "111111", "123456", "123456");
		assertEquals(4097, shadowOf(pass).getResultCode());
		assertStarted(TradeMenu.class, login("10001", "123456", false));

		SetupMenu.startAccountPass2(setup);
		AccountPass2 pass2 = Robolectric.buildActivity(AccountPass2.class, shadowOf(setup).getNextStartedActivity()).setup().get();
		// The fund password screen finishes on success and the new value is stored in the server's
		// account record.
		submit(pass2, ids, "222222", "333333", "333333");
		assertTrue(pass2.isFinishing());
		assertEquals("333333", StubServer.server.find("account", "1017", "10001").get(0).get("fundpwd"));
	}

	@Test
	public void idleTimeFromProtectorFormClosesAllButTheStartScreenAndOpensLogin() {
		ProtectorForm form = open(ProtectorForm.class);
		((EditText) form.findViewById(R.id.et_minutes)).setText("1");
		form.findViewById(R.id.btn_confirm).performClick();
		login("10001", "111111", false);
		ActivityController<InitScreen> start = Robolectric.buildActivity(InitScreen.class).setup();
		TradeMenu menu = open(TradeMenu.class);
		TradeText text = open(TradeText.class);
		// Two minutes of idle time pass the limit; the effects are checked after InitScreen goes
		// through pause and resume.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
		start.pause().resume();
		assertFalse(start.get().isFinishing());
		// Every screen but InitScreen is finishing, login is opened from InitScreen and the
		// connection is dropped.
		assertTrue(menu.isFinishing() && text.isFinishing());
		assertStarted(TradeLogin.class, start.get());
		assertFalse(TradeDate.connected);
	}
}
