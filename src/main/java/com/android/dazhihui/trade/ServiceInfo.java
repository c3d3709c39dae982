/*
 * Customer service screen that dials the number shown in phoneText. The call button gets a
 * CallClickListener, and when a runtime permission result reports a grant, the same callNumber
 * path runs. Every other lifecycle and network hook is empty.
 */
package com.android.dazhihui.trade;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.Menu;
import android.widget.ImageButton;
import android.widget.TextView;

import com.android.dazhihui.WindowsManager;
import com.android.dazhihui.net.PacketEvent;
import com.elronix.dzh.R;

//客服电话
public class ServiceInfo extends WindowsManager
{
	/**
	 * Read when dialing, so whatever text the view shows at that moment is the number called.
	 */
	TextView phoneText;
	private ImageButton callButton;

	// 拨打给定号码
	static void callNumber(ServiceInfo info, String number)
	{
		// ACTION_CALL places the call directly instead of opening the dialer, and it needs the
		// CALL_PHONE permission.
		Intent intent = new Intent("android.intent.action.CALL");
		intent.setData(Uri.parse("tel:" + number));
		info.startActivity(intent);
	}
	
	@Override
	public final void init()
	{
		screenId = 3048;
		setContentView(R.layout.serviceinfo_layout);
		this.phoneText = ((TextView) findViewById(R.id.call_txt1));
		this.callButton = ((ImageButton) findViewById(R.id.call_btn1));
		this.callButton.setOnClickListener(new CallClickListener(this));
	}

	@Override
	public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		// Dials only when the first result is granted; the request code and any other entries are
		// ignored, and an empty result array does nothing.
		if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
			callNumber(this, phoneText.getText().toString());
	}

	@Override
	public final void handleCommand(int id)
	{
	}

	@Override
	public final void refresh()
	{
	}

	@Override
	public final void sendRequest()
	{
	}

	@Override
	public final void release()
	{
	}

	@Override
	public final void handleResponse(PacketEvent packetEvent)
	{
	}

	@Override
	public final void createMenu(Menu menu)
	{
	}
}
