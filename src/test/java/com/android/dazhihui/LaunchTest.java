/*
 * Starts the launcher activity and checks that it finishes itself, replaces Globals.appState, sets
 * the shortcut flag to 1 in the settings preferences and starts InitScreen. InitScreen is then
 * built from that intent, and each of its seven trade menu entries is tapped in turn, checking
 * which screen it opens.
 */
package com.android.dazhihui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.android.dazhihui.trade.BuyBackMenu;
import com.android.dazhihui.trade.CashMenu;
import com.android.dazhihui.trade.HistoryMenu;
import com.android.dazhihui.trade.ServiceInfo;
import com.android.dazhihui.trade.SetupMenu;
import com.android.dazhihui.trade.ThreeTradeMenu;
import com.android.dazhihui.trade.capital.DepartTable;
import com.android.dazhihui.view.InitScreen;
import com.elronix.dzh.R;
import com.elronix.dzh.dzh;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	@Test
	public void launchOpensInitScreenWhichOpensEachEntryScreen() {
		// Kept so the test can prove launch creates a new AppState rather than keeping the one
		// already there.
		AppState before = Globals.appState;
		dzh launcher = Robolectric.buildActivity(dzh.class).setup().get();
		assertTrue(launcher.isFinishing());
		assertTrue(Globals.appState != null && Globals.appState != before);
		assertEquals(1, launcher.getSharedPreferences(Globals.SETTINGS, 0).getInt("hascreateshortcut", 0));
		Intent started = shadowOf(launcher).getNextStartedActivity();
		assertEquals(InitScreen.class.getName(), started.getComponent().getClassName());

		InitScreen start = Robolectric.buildActivity(InitScreen.class, started).setup().get();
		ListView list = start.findViewById(R.id.TradeMenu_ListView);
		Class[] expected = {DepartTable.class, BuyBackMenu.class, CashMenu.class, ThreeTradeMenu.class,
				HistoryMenu.class, SetupMenu.class, ServiceInfo.class};
		assertEquals(expected.length, list.getAdapter().getCount());
		for (int i = 0; i < expected.length; i++) {
			// Each check consumes the started intent, so the next tap's intent is the next one
			// seen.
			shadowOf(list).performItemClick(i);
			assertEquals(expected[i].getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
		}
	}
}
