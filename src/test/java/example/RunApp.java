/*
 * Launches the app's entry activity under Robolectric, builds whichever activity it started from
 * that same intent, and prints the screen's class name and each item of its TradeMenu_ListView. It
 * asserts nothing, so it fails only if a launch, the cast, or the list lookup throws.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.elronix.dzh.R;
import com.elronix.dzh.dzh;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The host's part, and no more: launches com.elronix.dzh.dzh, starts the screen it opens and
 * prints that screen and what it lists. The app talks to the trade server at its settings'
 * address (127.0.0.1:18900 by default).
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {
	@Test
	public void run() throws Exception {
		// getNextStartedActivity gives null if the entry activity starts nothing, and then the
		// next line throws.
		Intent next = shadowOf(Robolectric.buildActivity(dzh.class).setup().get()).getNextStartedActivity();
		Activity screen = Robolectric.buildActivity(
				(Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next).setup().get();
		System.out.println("screen: " + screen.getClass().getSimpleName());
		// The opened screen must contain this list, or the lookup yields null and getAdapter
		// throws.
		ListAdapter entries = ((ListView) screen.findViewById(R.id.TradeMenu_ListView)).getAdapter();
		for (int i = 0; i < entries.getCount(); i++) {
			// Each item prints through its toString, indented by two spaces.
			System.out.println("  " + entries.getItem(i));
		}
	}
}
