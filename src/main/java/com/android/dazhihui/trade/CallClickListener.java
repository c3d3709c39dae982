/*
 * Click handler of ServiceInfo's call button, which dials the number in phoneText when CALL_PHONE
 * is granted.
 */
package com.android.dazhihui.trade;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;

final class CallClickListener implements View.OnClickListener {
	final ServiceInfo info;

	CallClickListener(ServiceInfo info) {
		this.info = info;
	}

	@Override
	public final void onClick(View v) {
		// CALL_PHONE is granted at run time: without it the screen asks, and calls once it is granted.
		if (info.checkCallingOrSelfPermission(Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
			// The number is read at click time, so any edit to the field is used.
			ServiceInfo.callNumber(info, info.phoneText.getText().toString());
		} else {
			info.requestPermissions(new String[] {Manifest.permission.CALL_PHONE}, 1);
		}
	}
}
