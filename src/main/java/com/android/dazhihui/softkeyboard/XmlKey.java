/*
 * Keyboard key built from the keyboard xml, passing the resources, row, position and parser
 * straight to the platform constructor.
 */
package com.android.dazhihui.softkeyboard;

import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.inputmethodservice.Keyboard;

/**
 * A key of EnterKeyKeyboard, read from the keyboard's xml.
 */
final class XmlKey extends Keyboard.Key {
	XmlKey(Resources res, Keyboard.Row parent, int x, int y, XmlResourceParser parser) {
		super(res, parent, x, y, parser);
	}
}
