/*
 * On each creation it replaces the global AppState, clears the stored "hascreateshortcut" flag,
 * launches InitScreen, then stores the flag as 1 and finishes.
 */
package com.elronix.dzh;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.android.dazhihui.AppState;
import com.android.dazhihui.Globals;
import com.android.dazhihui.storage.DataStore;
import com.android.dazhihui.view.InitScreen;

/*
 * 入口 Activity，启动初始界面
 * */
public class dzh extends Activity {
	private final String shortcutAction = "com.android.launcher.action.INSTALL_SHORTCUT";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// A new AppState is assigned on every launch, so earlier global state is dropped.
		Globals.appState = new AppState();
		DataStore store = new DataStore(this);
		store.remove("hascreateshortcut");
		store.close();
		// 启动初始界面的 intent
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);// 设置程序入口点
		intent.setClass(this, InitScreen.class);
		this.startActivity(intent);
		// 将已创建快捷方式的标记设为1
		store = new DataStore(this);
		store.put("hascreateshortcut", 1);
		store.close();
		// Finishing removes this activity, so Back from InitScreen does not return here.
		finish();
	}
}
