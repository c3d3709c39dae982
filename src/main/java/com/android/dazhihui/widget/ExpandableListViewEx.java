/*
 * Registers itself as its own scroll listener, so every scroll and every layout recomputes the
 * group of the first visible row. It then asks the OnHeaderUpdateListener to fill the header for
 * that group and measures and lays out the header at the top. dispatchDraw paints the header after
 * the rows so it sits over them. The header is only drawn and is never added as a child.
 */
package com.android.dazhihui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

/**
 * An expandable list that pins a header over its top showing the group of the first visible row.
 */
public class ExpandableListViewEx extends ExpandableListView implements AbsListView.OnScrollListener {
	/** Fills the pinned header for the group at the top of the list. */
	public interface OnHeaderUpdateListener {
		void updateHeader(View header, int groupPosition);
	}

	private View header;
	private OnHeaderUpdateListener headerUpdateListener;

	public ExpandableListViewEx(Context context, AttributeSet attrs) {
		super(context, attrs);
		// An AbsListView keeps a single scroll listener, so a caller setting its own listener
		// later would stop the header updates on scroll.
		setOnScrollListener(this);
	}

	public void setHeaderView(View header) {
		this.header = header;
		// requestLayout leads to onLayout, which calls updateHeader for the new view.
		requestLayout();
	}

	public void setOnHeaderUpdateListener(OnHeaderUpdateListener listener) {
		this.headerUpdateListener = listener;
	}

	/** Tells the listener which group is on top, then lays the header out again. */
	public void updateHeader() {
		if (header == null || headerUpdateListener == null || getCount() == 0) {
			return;
		}
		// The flat position of the first visible row is converted to a packed group/child
		// position. A list header or footer gives group -1, which skips the update.
		long position = getExpandableListPosition(getFirstVisiblePosition());
		int group = getPackedPositionGroup(position);
		if (group >= 0) {
			headerUpdateListener.updateHeader(header, group);
			// The width is exactly the list's width; the height is whatever the header asks for.
			measureChild(header, MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
			invalidate();
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// Runs after the rows are placed, so getFirstVisiblePosition reflects the new layout.
		updateHeader();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		// The guard matches updateHeader's except for the count check, so an empty list still
		// draws the header as last laid out.
		if (header != null && headerUpdateListener != null) {
			drawChild(canvas, header, getDrawingTime());
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Runs on every scroll callback, so the group shown changes as soon as another group
		// reaches the top.
		updateHeader();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
