/*
 * Static values read and written by all screens, including the shared AppState and the trade query
 * settings.
 */
package com.android.dazhihui;

/**
 * Values the screens share for the whole run.
 */
public final class Globals {
	/** Preferences file of the app's settings (server address, stored flags). */
	public static final String SETTINGS = "dzh";
	/**
	 * Created by the first screen's onCreate and null until then, which is why closeScreen checks
	 * it.
	 */
	public static AppState appState;
	/** Rows asked for in one page of a trade query. */
	public static int tradeQueryCount = 10;
	/** Function code of the trade table screen that is open. */
	public static int tradeFunctionId;
}
