/*
 * Input method whose candidate bar offers only the text typed so far. Key presses build a
 * composing string, which is shown in the editor and as the single candidate; picking that
 * candidate or pressing enter commits it. onCreateInputView and onCreateCandidatesView must run
 * before onStartInputView. onStartInputView clears the state and adjusts the enter key to the
 * editor's imeOptions.
 */
package com.android.dazhihui.softkeyboard;

import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.elronix.dzh.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's input method.
 */
public class SoftKeyboard extends InputMethodService implements KeyboardView.OnKeyboardActionListener {
	private KeyboardView inputView;
	private CandidateView candidateView;
	private EnterKeyKeyboard keyboard;
	private StringBuilder composing = new StringBuilder();
	/**
	 * Raw list of String that holds either nothing or the composing text.
	 */
	private List candidates = new ArrayList();

	@Override
	public View onCreateInputView() {
		keyboard = new EnterKeyKeyboard(this, R.xml.qwerty);
		inputView = new KeyboardView(this, null);
		inputView.setOnKeyboardActionListener(this);
		inputView.setKeyboard(keyboard);
		return inputView;
	}

	@Override
	public View onCreateCandidatesView() {
		candidateView = new CandidateView(this);
		candidateView.setKeyboard(this);
		return candidateView;
	}

	@Override
	public void onStartInputView(EditorInfo attribute, boolean restarting) {
		super.onStartInputView(attribute, restarting);
		// Cleared for each new input field, so text from a previous field is not carried over.
		composing.setLength(0);
		candidates.clear();
		candidateView.setCandidates(candidates, true);
		keyboard.updateEnterKeyAppearance(getResources(), attribute.imeOptions);
		inputView.setKeyboard(keyboard);
	}

	/**
	 * 更新候选词：当前组字即为候选词
	 */
	private void updateCandidates() {
		candidates.clear();
		if (composing.length() > 0) {
			candidates.add(composing.toString());
		}
		// The bar is shown even when it has no candidate.
		setCandidatesViewShown(true);
		// 候选区的外层区域只在显示窗口时按候选区可见性设置，此处一并显示
		((View) candidateView.getParent().getParent()).setVisibility(View.VISIBLE);
		candidateView.setCandidates(candidates, true);
	}

	public void pickCandidate(int index) {
		// Only index 0 exists, since the list holds at most the composing text.
		getCurrentInputConnection().commitText((String) candidates.get(index), 1);
		composing.setLength(0);
		updateCandidates();
	}

	public void onKey(int primaryCode, int[] keyCodes) {
		InputConnection ic = getCurrentInputConnection();
		// 10 is the newline character that the keyboard sends for enter.
		if (primaryCode == 10) {
			// Commits the pending text before the newline goes out, so it is not lost.
			ic.commitText(composing, 1);
			composing.setLength(0);
			updateCandidates();
			// 有输入框动作时执行该动作，否则发送回车
			sendKeyChar('\n');
		} else if (primaryCode == Keyboard.KEYCODE_DELETE) {
			// Delete first shortens the composing text, and sends a real DEL to the editor only
			// when that text is empty.
			if (composing.length() > 0) {
				composing.deleteCharAt(composing.length() - 1);
				ic.setComposingText(composing, 1);
				updateCandidates();
			} else {
				sendDownUpKeyEvents(KeyEvent.KEYCODE_DEL);
			}
		} else {
			// Any other code is taken as a character; for example, 97 appends 'a'.
			composing.append((char) primaryCode);
			ic.setComposingText(composing, 1);
			updateCandidates();
		}
	}

	public void onPress(int primaryCode) {
	}

	public void onRelease(int primaryCode) {
	}

	public void onText(CharSequence text) {
	}

	public void swipeLeft() {
	}

	public void swipeRight() {
	}

	public void swipeDown() {
	}

	public void swipeUp() {
	}
}
