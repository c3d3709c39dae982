package com.android.dazhihui.softkeyboard;

import android.inputmethodservice.InputMethodService;

/**
 * The app's input method.
 */
public class SoftKeyboard extends InputMethodService {
	public void pickCandidate(int index) {
	}
}
