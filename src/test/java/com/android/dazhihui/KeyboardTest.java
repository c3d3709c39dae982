/*
 * Exercises the SoftKeyboard input method service under Robolectric with native graphics so views
 * can be measured and drawn. start() builds the service once per test, attaches it to an EditText
 * with the given IME action and shows its window; area() reaches the keyboard or candidate view
 * inside that window, key() finds a key by its first code, and touch() sends one MotionEvent then
 * lets 100 ms of main-looper time pass. The tests check the enter key's label or icon per action,
 * that restarting input clears candidates, that a long candidate list lays out, and that
 * candidates can be dragged and picked.
 */
package com.android.dazhihui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Editable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethod;
import android.widget.EditText;

import com.android.dazhihui.softkeyboard.CandidateView;
import com.android.dazhihui.softkeyboard.EnterKeyKeyboard;
import com.android.dazhihui.softkeyboard.SoftKeyboard;
import com.elronix.dzh.R;

import java.time.Duration;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KeyboardTest {
	/**
	 * Shared by start, type and the tests; ime stays null until the first start call in a test.
	 */
	EditText edit;
	InputMethod im;
	SoftKeyboard ime;

	/** Starts the input method on an EditText and shows its window, as the system does; the window
	 * token is set directly (attachToken's display-area attach fails under Robolectric). */
	void start(int imeOptions) {
		// Only the first call builds the activity, service and window token; later calls reuse
		// them and just restart input, so a test can switch IME options or swap in a new EditText.
		if (ime == null) {
			edit = new EditText(Robolectric.buildActivity(Activity.class).setup().get());
			edit.setSingleLine();
			ime = Robolectric.buildService(SoftKeyboard.class).create().get();
			im = (InputMethod) ime.onCreateInputMethodInterface();
			ReflectionHelpers.callInstanceMethod(ime.getWindow(), "setToken", ClassParameter.from(IBinder.class, new Binder()));
		}
		edit.setImeOptions(imeOptions);
		EditorInfo info = new EditorInfo();
		// onCreateInputConnection fills the EditorInfo, which carries the edit's imeOptions to the
		// service.
		im.restartInput(edit.onCreateInputConnection(info), info);
		ime.showWindow(true);
		// Lets work posted by showWindow run before the caller looks at the window's views.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	View area(int id) {
		// Each area frame holds its view as child 0: the KeyboardView under inputArea, the
		// CandidateView under candidatesArea.
		return ((ViewGroup) ime.getWindow().findViewById(id)).getChildAt(0);
	}

	Keyboard.Key key(int code) {
		// Matches codes[0] only and returns null when no key has that code; code 10 is the newline
		// character, so key(10) is the enter key.
		for (Keyboard.Key k : ((KeyboardView) area(android.R.id.inputArea)).getKeyboard().getKeys())
			if (k.codes[0] == code) return k;
		return null;
	}

	void touch(View v, int action, float x, float y) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	@Test
	public void enterKeyFollowsImeOptions() {
		int[] options = {EditorInfo.IME_ACTION_GO, EditorInfo.IME_ACTION_NEXT, EditorInfo.IME_ACTION_SEND};
		String[] labels = {"前往", "下一个", "发送"};
		// GO, NEXT and SEND give the enter key a text label and no icon.
		for (int i = 0; i < options.length; i++) {
			start(options[i]);
			assertEquals(labels[i], key(10).label.toString());
			assertNull(key(10).icon);
		}
		assertTrue(((KeyboardView) area(android.R.id.inputArea)).getKeyboard() instanceof EnterKeyKeyboard);
		// SEARCH and NONE swap the label for an icon, identified by the drawable resource it was
		// created from.
		start(EditorInfo.IME_ACTION_SEARCH);
		assertNull(key(10).label);
		assertEquals(R.drawable.sym_keyboard_search, shadowOf(key(10).icon).getCreatedFromResId());
		start(EditorInfo.IME_ACTION_NONE);
		assertEquals(R.drawable.sym_keyboard_return, shadowOf(key(10).icon).getCreatedFromResId());
	}

	void type(String chars) {
		KeyboardView keys = (KeyboardView) area(android.R.id.inputArea);
		for (char c : chars.toCharArray()) {
			// Each char is used as its key code; press and release land 5 px inside the key's left
			// edge at half its height.
			Keyboard.Key k = key(c);
			touch(keys, MotionEvent.ACTION_DOWN, k.x + 5, k.y + k.height / 2);
			touch(keys, MotionEvent.ACTION_UP, k.x + 5, k.y + k.height / 2);
		}
	}

	@Test
	public void startingInputInAnotherFieldClearsTheCandidates() {
		start(EditorInfo.IME_ACTION_NONE);
		type("bc");
		CandidateView bar = (CandidateView) area(android.R.id.candidatesArea);
		// A non-zero scroll range means the bar holds candidates after typing.
		assertTrue(bar.computeHorizontalScrollRange() > 0);
		// Restarting input on a different EditText must empty the bar.
		edit = new EditText(edit.getContext());
		start(EditorInfo.IME_ACTION_NONE);
		assertEquals(0, bar.computeHorizontalScrollRange());
		// A tap on the emptied bar commits nothing into the new field.
		touch(bar, MotionEvent.ACTION_DOWN, 10, bar.getHeight() / 2);
		touch(bar, MotionEvent.ACTION_UP, 10, bar.getHeight() / 2);
		assertEquals("", edit.getText().toString());
	}

	@Test
	public void aListLongerThanThirtyTwoIsLaidOut() {
		CandidateView bar = new CandidateView(Robolectric.buildActivity(Activity.class).setup().get());
		// 33 entries, one more than thirty-two, still give the bar a non-zero scroll range.
		bar.setCandidates(Collections.nCopies(33, "a"), true);
		assertTrue(bar.computeHorizontalScrollRange() > 0);
	}

	@Test
	public void typedKeysBecomeCandidateThatIsDraggedAndPicked() {
		start(EditorInfo.IME_ACTION_NONE);
		// Fifty characters make the candidate row wider than the bar, so it can scroll.
		String typed = "abcdefghij".repeat(5);
		type(typed);
		Editable text = edit.getText();
		assertEquals(typed, text.toString());
		// A composing span starting at 0 means all typed text is still composing.
		assertEquals(0, BaseInputConnection.getComposingSpanStart(text));
		CandidateView bar = (CandidateView) area(android.R.id.candidatesArea);
		assertTrue(bar.isShown());
		// Furthest scroll is the content range minus the visible width.
		int max = bar.computeHorizontalScrollRange() - bar.getWidth();
		assertTrue(max > 0);

		float y = bar.getHeight() / 2;
		// Dragging from x 200 to 100 ends with scrollX at that maximum while the composing text is
		// left in place.
		touch(bar, MotionEvent.ACTION_DOWN, 200, y);
		touch(bar, MotionEvent.ACTION_MOVE, 100, y);
		touch(bar, MotionEvent.ACTION_UP, 100, y);
		assertEquals(max, bar.getScrollX());
		assertEquals(0, BaseInputConnection.getComposingSpanStart(text));

		// Pressing near the left edge picks a candidate; the release then commits it without
		// changing the text.
		touch(bar, MotionEvent.ACTION_DOWN, 10, y);
		// the frame drawn after the press (Robolectric's window has no surface to draw)
		bar.draw(new Canvas(Bitmap.createBitmap(bar.getWidth(), bar.getHeight(), Bitmap.Config.ARGB_8888)));
		touch(bar, MotionEvent.ACTION_UP, 10, y);
		assertEquals(typed, text.toString());
		// -1 means no composing span is left, and the empty range shows the bar was cleared.
		assertEquals(-1, BaseInputConnection.getComposingSpanStart(text));
		assertEquals(0, bar.computeHorizontalScrollRange());
	}
}
