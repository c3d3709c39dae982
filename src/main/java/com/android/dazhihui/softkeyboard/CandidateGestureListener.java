package com.android.dazhihui.softkeyboard;

import android.view.GestureDetector;

final class CandidateGestureListener extends GestureDetector.SimpleOnGestureListener {
	final CandidateView view;

	CandidateGestureListener(CandidateView view) {
		this.view = view;
	}
}
