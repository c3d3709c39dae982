/*
 * Lets a finger drag the candidate bar sideways, writing the scroll position straight into
 * CandidateView's fields.
 */
package com.android.dazhihui.softkeyboard;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class CandidateGestureListener extends GestureDetector.SimpleOnGestureListener {
	final CandidateView view;

	CandidateGestureListener(CandidateView view) {
		this.view = view;
	}

	/**
	 * 拖动词栏，滚动范围 0..contentWidth-width
	 */
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		view.isScrolling = true;
		// Clamps to the scrollable range. Example: 800 px of content in a 480 px view, at scroll
		// 300 with a drag of 50, gives 350, capped at 320. If the content is narrower than the
		// view, the upper bound is negative and 0 wins.
		int x = Math.max(0, Math.min(view.getScrollX() + (int) distanceX, view.contentWidth - view.getWidth()));
		view.scrollTo(x, view.getScrollY());
		view.targetScrollX = x;
		view.invalidate();
		return true;
	}
}
