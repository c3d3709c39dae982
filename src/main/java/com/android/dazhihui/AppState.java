/*
 * Holds the shared list of open screens: each WindowsManager adds itself in onCreate and removes
 * itself in onDestroy.
 */
package com.android.dazhihui;

import java.util.ArrayList;
import java.util.List;

/**
 * State the screens share: the screens that are open.
 */
public final class AppState {
	public final List<WindowsManager> screens = new ArrayList<>();
}
