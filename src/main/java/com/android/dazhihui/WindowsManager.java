/*
 * Base activity that every screen extends. Android lifecycle, menu, touch and key callbacks are
 * forwarded to overridable hooks such as init, release, handleBack and handleCommand. Each
 * instance registers itself in the shared AppState list, so any screen can be finished by its
 * screenId. On resume it checks the idle limit that ProtectorForm stores. If a trade session is
 * connected and the limit has passed, it resets the session, finishes every screen except
 * InitScreen and opens TradeLogin. Requests read the server address from the settings and run
 * exchange on a new thread; the result is posted back to the main looper, where handleResponse or
 * onRequestError and refresh run.
 */
package com.android.dazhihui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;

import com.android.dazhihui.net.PacketEvent;
import com.android.dazhihui.net.RequestTask;
import com.android.dazhihui.storage.DataStore;
import com.android.dazhihui.trade.TradeLogin;
import com.android.dazhihui.trade.TradeMenu;
import com.android.dazhihui.trade.capital.ProtectorForm;
import com.android.dazhihui.trade.data.TradeDate;
import com.android.dazhihui.trade.data.TradeReply;
import com.android.dazhihui.trade.data.TradeRequestItem;
import com.android.dazhihui.view.InitScreen;
import com.elronix.dzh.R;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;

/**
 * Base of every screen: calls the screen's hooks at their moments, opens and closes screens, shows
 * messages and sends requests to the trade server. A request is one connection: each item goes as
 * a frame (4-byte length, then its bytes), the output is shut, and one frame comes back for each.
 */
public class WindowsManager extends Activity {
	/**
	 * onCreateDialog builds the loading ProgressDialog for this id, and sendRequest removes it
	 * when any reply or failure arrives.
	 */
	public static final int loadingDialogId = 9999;
	/**
	 * Each subclass sets this in init. closeScreen matches on it, and the 21 s sendRequest copies
	 * it into the RequestTask.
	 */
	protected int screenId;
	/**
	 * Background results are posted through this, so the hooks never run on the request thread.
	 */
	private static final Handler mainHandler = new Handler(Looper.getMainLooper());
	/** Time of the last resume or user interaction, for ProtectorForm's idle minutes. */
	private static long lastActive;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The first screen to be created makes the shared state, and later ones reuse it.
		if (Globals.appState == null) {
			Globals.appState = new AppState();
		}
		Globals.appState.screens.add(this);
		// init runs after registration, so a screen's init already finds itself in the list.
		init();
	}

	@Override
	protected void onDestroy() {
		// Removed before release, so a closeScreen called from release no longer sees this screen.
		Globals.appState.screens.remove(this);
		release();
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Idle minutes allowed. 0, the default, turns the check off.
		int minutes = new DataStore(this).get(ProtectorForm.KEY, 0);
		// Example: a limit of 5 gives 300000 ms, so more than that since the last resume or touch
		// drops the session. The long literal keeps minutes * 60000 from overflowing int.
		if (TradeDate.connected && minutes > 0 && SystemClock.elapsedRealtime() - lastActive > minutes * 60000L) {
			TradeMenu.resetTradeSession();
			// Iterates a copy, because finished screens remove themselves from the shared list in
			// onDestroy.
			for (WindowsManager screen : new ArrayList<>(Globals.appState.screens)) {
				if (!(screen instanceof InitScreen)) {
					screen.finish();
				}
			}
			// This screen is in the list too, so it also finishes unless it is an InitScreen,
			// after starting TradeLogin.
			openScreen(TradeLogin.class);
		}
		// Set after the check, so the span checked runs from the previous resume or interaction to
		// now.
		lastActive = SystemClock.elapsedRealtime();
	}

	@Override
	public void onUserInteraction() {
		// Every touch or key resets the idle clock that onResume checks.
		lastActive = SystemClock.elapsedRealtime();
	}

	@Override
	protected void onPause() {
		super.onPause();
		onWindowPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		onWindowStop();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		createMenu(menu);
		// The options menu shows only when createMenu added at least one item.
		return menu.size() > 0;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every item counts as handled, and its id goes to the screen's hook.
		handleCommand(item.getItemId());
		return true;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// The hook only observes the event, which still goes on to normal dispatch.
		handleTouch(ev);
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A screen returns true from handleBack to keep Back from finishing it.
		if (keyCode == KeyEvent.KEYCODE_BACK && handleBack()) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * These hooks do nothing here; each screen overrides the ones it needs.
	 */
	public void init() {
	}

	public void createMenu(Menu menu) {
	}

	public void handleCommand(int id) {
	}

	public void handleResponse(PacketEvent event) {
	}

	/** A failed or timed-out request; screens without their own hook show the connection failure. */
	public void onRequestError() {
		showMessage("网络连接失败");
	}

	public void refresh() {
	}

	public void clear() {
	}

	public void sendRequest() {
	}

	public void release() {
	}

	public void handleTouch(MotionEvent event) {
	}

	public boolean handleBack() {
		return false;
	}

	public void openDetail() {
	}

	public void onWindowPause() {
	}

	public void onWindowStop() {
	}

	public void onPageTurn(int direction) {
	}

	public void openScreen(Class screen) {
		openScreen(screen, null);
	}

	/**
	 * Extras are added only when a bundle is given; the one-argument overload passes null.
	 */
	public void openScreen(Class screen, Bundle bundle) {
		Intent intent = new Intent(this, screen);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		startActivity(intent);
	}

	/** Finishes every open screen whose screenId is the given one. */
	public static void closeScreen(int id) {
		// Nothing to close before any screen has been created.
		if (Globals.appState == null) {
			return;
		}
		// Iterates a copy, since finishing screens remove themselves from the shared list.
		for (WindowsManager screen : new ArrayList<>(Globals.appState.screens)) {
			// Several screens can share one id, and all of them finish.
			if (screen.screenId == id) {
				screen.finish();
			}
		}
	}

	public void showMessage(String message) {
		// The confirm button has no listener, so it only dismisses the dialog.
		new AlertDialog.Builder(this).setTitle("提示").setMessage(message)
				.setPositiveButton(R.string.confirm, null).show();
	}

	public void showAlert(String message) {
		new AlertDialog.Builder(this).setIcon(R.drawable.alert_dialog_icon).setTitle("警告")
				.setMessage(message).setPositiveButton(R.string.confirm, null).show();
	}

	public void showProgress(int id) {
		// Uses Activity's managed dialogs, so the id must be one that onCreateDialog knows, such
		// as loadingDialogId.
		showDialog(id);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		if (id == loadingDialogId) {
			ProgressDialog dialog = new ProgressDialog(this);
			dialog.setMessage("数据请求中……");
			return dialog;
		}
		// Any other id falls back to Activity's default.
		return super.onCreateDialog(id);
	}

	/**
	 * Sends the task's items on a background thread. The replies reach handleResponse on the UI
	 * thread with the given request id; a failure or timeout calls onRequestError, then refresh.
	 */
	public void sendRequest(RequestTask task, int requestId) {
		SharedPreferences settings = getSharedPreferences(Globals.SETTINGS, 0);
		// The stored host and port, if present, override the built-in trade server resources. Both
		// are read on the UI thread before the worker starts.
		String host = settings.getString("server_host", getString(R.string.trade_server_host));
		int port = settings.getInt("server_port", getResources().getInteger(R.integer.trade_server_port));
		new Thread(() -> {
			TradeRequestItem[] replies = exchange(host, port, task);
			mainHandler.post(() -> {
				// The loading dialog is removed whatever the result, even if the screen is
				// finishing.
				removeDialog(loadingDialogId);
				// A screen that is going away gets no callbacks.
				if (isFinishing()) {
					return;
				}
				// exchange returns null on any exception, including connect or read timeouts.
				if (replies == null) {
					onRequestError();
					refresh();
				} else {
					handleResponse(new PacketEvent(replies, requestId));
				}
			});
		}).start();
	}

	/** Sends one trade request with the screens' 21 s timeout. */
	public void sendRequest(TradeReply request, int requestId) {
		// Wraps the request's bytes as a single item with a 21000 ms timeout and this screen's id,
		// so the reply arrives as items[0].
		sendRequest(new RequestTask(new TradeRequestItem[] {new TradeRequestItem(request.getData())}, 21000, screenId), requestId);
	}

	/**
	 * Blocks the calling thread. Returns one reply for each item sent, in order, or null on any
	 * error.
	 */
	private static TradeRequestItem[] exchange(String host, int port, RequestTask task) {
		TradeRequestItem[] items = task.getItems();
		try (Socket socket = new Socket()) {
			// The task timeout bounds both the connect and each blocking read.
			socket.connect(new InetSocketAddress(host, port), task.getTimeout());
			socket.setSoTimeout(task.getTimeout());
			DataOutputStream out = new DataOutputStream(socket.getOutputStream());
			for (TradeRequestItem item : items) {
				out.writeInt(item.getData().length);
				out.write(item.getData());
			}
			// Shutting the output tells the server that all items are sent, while the socket can
			// still read the replies.
			socket.shutdownOutput();
			DataInputStream in = new DataInputStream(socket.getInputStream());
			// Exactly as many replies as items are read; a server that closes early makes readInt
			// throw, and the caller gets null.
			TradeRequestItem[] replies = new TradeRequestItem[items.length];
			for (int i = 0; i < replies.length; i++) {
				// Each reply frame is a 4-byte big-endian length followed by that many bytes; a
				// length of 0 gives an empty item.
				byte[] data = new byte[in.readInt()];
				in.readFully(data);
				replies[i] = new TradeRequestItem(data);
			}
			return replies;
		} catch (Exception e) {
			return null;
		}
	}
}
