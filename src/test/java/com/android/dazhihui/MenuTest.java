/*
 * Checks menu layouts and where each entry leads. routes taps (group, child) pairs on the
 * expandable list with id listview, or (list id, position) pairs on a plain ListView when there is
 * none, and names each started screen by simple class name; EntrustNew shows as entrustType:title
 * and "-" means nothing was started. last keeps the latest intent for extra checks. stop restores
 * the static transferEnabled flag and stops the server only if a test started one.
 */
package com.android.dazhihui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.*;

import com.android.dazhihui.trade.*;
import com.android.dazhihui.trade.data.*;
import com.elronix.dzh.R;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	/**
	 * Latest intent seen by routes, null when the last tap started nothing.
	 */
	private static Intent last;

	@After
	public void stop() throws Exception {
		// One test turns the flag off through reflection; restoring it keeps the six-group layout
		// for the other tests.
		ReflectionHelpers.setStaticField(TransferMenu.class, "transferEnabled", true);
		if (StubServer.server != null) {
			StubServer.server.stop();
		}
	}

	private static <T extends WindowsManager> T open(Class<T> screen) {
		T menu = Robolectric.buildActivity(screen).setup().get();
		idle();
		return menu;
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps (group, child) or (list id, entry) pairs; names the screens opened. */
	private static String routes(WindowsManager menu, int... taps) {
		String out = "";
		for (int i = 0; i < taps.length; i += 2) {
			ExpandableListView list = menu.findViewById(R.id.listview);
			if (list == null) {
				shadowOf((ListView) menu.findViewById(taps[i])).performItemClick(taps[i + 1]);
			} else {
				list.expandGroup(taps[i]);
				// The group is expanded first, then the packed child position is turned into a
				// flat position, because performItemClick takes flat positions.
				list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(taps[i], taps[i + 1])), 0);
			}
			idle();
			last = shadowOf(menu).getNextStartedActivity();
			// Strips everything through the last dot, so a class name ending in ".TransferQuiry"
			// becomes "TransferQuiry".
			String screen = last == null ? "-" : last.getComponent().getClassName().replaceAll(".*\\.", "");
			out += " " + (screen.equals("EntrustNew") ? last.getStringExtra("entrustType") + ":" + last.getStringExtra("title") : screen);
		}
		return out.trim();
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static AlertDialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static String message() {
		// Returns "" while no dialog exists, so waitFor conditions can call it before one appears.
		return dialog() == null ? "" : text(dialog().getWindow().getDecorView(), android.R.id.message);
	}

	@Test
	public void tradeMenuGroupsHeaderAndRoutes() {
		TradeMenu menu = open(TradeMenu.class);
		ExpandableListView list = menu.findViewById(R.id.listview);
		// Six groups; only groups 0 and 1 start checked and group 1 is expanded.
		assertEquals(6, list.getExpandableListAdapter().getGroupCount());
		assertTrue(list.isGroupExpanded(1) && menu.isChecked(0) && menu.isChecked(1) && !menu.isChecked(2));
		// The pinned header is a private field, read through reflection.
		View header = ReflectionHelpers.getField(menu, "headerView");
		assertEquals("委托下单▼", text(header, R.id.parent_title) + text(header, R.id.parent_arrow));
		// Flat position 0 is group 0's header; tapping it clears group 0's check, shown by ▶ for
		// it and ▼ for group 1.
		list.performItemClick(null, 0, 0);
		idle();
		assertTrue(!menu.isChecked(0) && menu.isChecked(1));
		assertEquals("▶▼", text(list.getChildAt(0), R.id.parent_arrow) + text(list.getChildAt(1), R.id.parent_arrow));
		// After scrolling to position 3, the pinned header shows the group now at the top.
		list.setSelection(3);
		idle();
		assertEquals("委托查询", text(header, R.id.parent_title));
		// Pairs map in order, e.g. (0,0) to a buy order, (0,2) to "-", and (5,2) to "-" because it
		// opens the change-account dialog checked next.
		assertEquals("买入:委托买入 卖出:委托卖出 - TransferQuiry CapitalMergeTable CapitalTransfer ProtectorForm AccountPass -",
				routes(menu, 0, 0, 0, 1, 0, 2, 2, 2, 2, 4, 2, 6, 5, 0, 5, 1, 5, 2));
		assertEquals("你确定更换账号？", shadowOf(dialog()).getTitle());
		// Group 1 children 3 to 6 all open TradeFormScreen, the last with mark 11206.
		assertEquals("TradeFormScreen ".repeat(4).trim(), routes(menu, 1, 3, 1, 4, 1, 5, 1, 6));
		assertEquals("11206新股配号查询", last.getIntExtra("id_Mark", 0) + last.getStringExtra("name_Mark"));
	}

	@Test
	public void delistingBoardAgreementIsSignedOnce() throws Exception {
		StubServer.start();
		StubServer.loginAs("30001");
		// With transfers disabled the trade menu has five groups instead of six.
		ReflectionHelpers.setStaticField(TransferMenu.class, "transferEnabled", false);
		TradeMenu menu = open(TradeMenu.class);
		assertEquals(5, ((ExpandableListView) menu.findViewById(R.id.listview)).getExpandableListAdapter().getGroupCount());
		// Signing twice: the first yields success, the second says it is already open, and the
		// server's flag stays "1".
		for (String answer : new String[] {"退市整理板开通成功", "您已开通退市整理板，无需重复签署"}) {
			routes(menu, 2, 2);
			StubServer.waitFor(() -> message().startsWith("退市整理板风险揭示书"));
			assertEquals("签署", dialog().getButton(AlertDialog.BUTTON_POSITIVE).getText());
			dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			StubServer.waitFor(() -> message().equals(answer));
			assertEquals("1", StubServer.server.find("account", "1017", "30001").get(0).get("delist"));
		}
	}

	@Test
	public void quitCancelDismissesAndConfirmEndsSession() {
		WindowsManager[] menus = {open(TradeMenu.class), open(MarginMenu.class)};
		// Positions of the quit entry in each menu.
		int[][] quits = {{5, 3}, {9, 2}};
		for (int i = 0; i < 2; i++) {
			// Reset before each menu because the confirm branch clears the token and the
			// connection flag.
			TradeSession.getInstance().token = "t";
			TradeDate.connected = true;
			// Cancel runs first so the menu is still open for the confirming pass.
			for (int button : new int[] {AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_POSITIVE}) {
				routes(menus[i], quits[i]);
				assertEquals(i == 0 ? "你确定退出交易吗？" : "你确定退出融资融券吗？", shadowOf(dialog()).getTitle());
				dialog().getButton(button).performClick();
				idle();
				boolean quit = button == AlertDialog.BUTTON_POSITIVE;
				assertFalse(dialog().isShowing());
				// Cancel gives "false false true"; confirm gives "true true false", meaning
				// finished, token cleared, disconnected.
				assertEquals(quit + " " + quit + " " + !quit, menus[i].isFinishing() + " " + (TradeSession.getInstance().token == null) + " " + TradeDate.connected);
			}
		}
	}

	@Test
	public void marginMenuGroupsAndRoutes() {
		MarginMenu menu = open(MarginMenu.class);
		ExpandableListView list = menu.findViewById(R.id.listview);
		assertEquals(10, list.getExpandableListAdapter().getGroupCount());
		for (int g = 0; g < 10; g++) {
			// Only groups 0, 1 and 3 start expanded and checked.
			assertEquals(g == 0 || g == 1 || g == 3, list.isGroupExpanded(g) && menu.isChecked(g));
		}
		assertEquals("买入:普通买入 卖出:普通卖出 买入:融资买入 卖出:融券卖出 卖出:卖券还款 买入:买券还券 - CreditChanges TransferQuiry ProtectorForm -",
				routes(menu, 0, 0, 0, 1, 1, 0, 1, 1, 1, 4, 1, 5, 1, 2, 6, 0, 8, 2, 9, 0, 9, 1));
		assertEquals("你确定更换账号？", shadowOf(dialog()).getTitle());
		// Three query entries of group 5 open TradeFormScreen, the last with mark 11204.
		assertEquals("TradeFormScreen TradeFormScreen TradeFormScreen", routes(menu, 5, 3, 5, 4, 5, 11));
		assertEquals(11204, last.getIntExtra("id_Mark", 0));
	}

	@Test
	@Config(qualifiers = "h800dp")
	public void listMenusOpenTheirTargets() {
		assertEquals("OfferRepurchaseQuirys", routes(open(BuyBackMenu.class), R.id.FundMenu_ListView, 6));
		// BuyBackMenu entry 6 passes mark 12194, its name and a true trade flag.
		assertEquals("12194隔日不再续做true", last.getIntExtra("id_Mark", 0) + last.getStringExtra("name_Mark") + last.getBooleanExtra("Trade_Mark", false));
		int c = R.id.CashMenu_ListView, h = R.id.TradeMenu_ListView;
		assertEquals("CashLimit CashMaintain CashBaoQuirys CashBaoReserve CashCancel", routes(open(CashMenu.class), c, 0, c, 1, c, 2, c, 3, c, 4));
		assertEquals("TradeFormScreen ".repeat(5).trim(), routes(open(HistoryMenu.class), h, 0, h, 1, h, 2, h, 3, h, 4));
		assertEquals("买入:意向买入 卖出:意向卖出 买入:定价买入 卖出:定价卖出 买入:成交确认买入 卖出:成交确认卖出 TradeFormScreen",
				routes(open(ThreeTradeMenu.class), h, 0, h, 1, h, 2, h, 3, h, 4, h, 5, h, 6));
	}

	@Test
	public void serviceInfoAsksForThePermissionThenCallsTheNumberShown() {
		ServiceInfo info = open(ServiceInfo.class);
		info.findViewById(R.id.call_btn1).performClick();
		// The first tap only requests the CALL_PHONE permission; no call is started yet.
		assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(info).getNextStartedActivity().getAction());
		ShadowActivity.PermissionsRequest asked = shadowOf(info).getLastRequestedPermission();
		assertArrayEquals(new String[] {Manifest.permission.CALL_PHONE}, asked.requestedPermissions);
		shadowOf(info.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
		// Granting and then delivering the result starts the call with the number the screen
		// shows.
		info.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
		Intent call = shadowOf(info).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:" + text(info.getWindow().getDecorView(), R.id.call_txt1), call.getDataString());
	}
}
