package com.android.dazhihui.trade;

import android.view.View;

final class CallClickListener implements View.OnClickListener {
	final ServiceInfo info;

	CallClickListener(ServiceInfo info) {
		this.info = info;
	}

	@Override
	public final void onClick(View v) {
		ServiceInfo.callNumber(info, info.phoneText.getText().toString());
	}
}
