/*
 * Thin wrapper over the SETTINGS preferences for int values. Each put or remove commits
 * synchronously, so a get that follows in any screen sees the change. WindowsManager.onResume
 * reads ProtectorForm's idle limit through it.
 */
package com.android.dazhihui.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.dazhihui.Globals;

/**
 * Stored flags and numbers, kept in the app's preferences. It stays usable after close.
 */
public final class DataStore {
	private final SharedPreferences preferences;

	public DataStore(Context context) {
		this.preferences = context.getSharedPreferences(Globals.SETTINGS, 0);
	}

	public void put(String key, int value) {
		preferences.edit().putInt(key, value).commit();
	}

	public int get(String key, int defaultValue) {
		return preferences.getInt(key, defaultValue);
	}

	public void remove(String key) {
		preferences.edit().remove(key).commit();
	}

	public void close() {
	}
}
