/*
 * Adapter for the trade menus' expandable lists. groups holds ExpandableGroup objects, each with
 * its ExpandableChild entries, and each row is either recycled or inflated and then filled in. The
 * arrow on a group row comes from the CheckStateProvider, not from the list's isExpanded flag, so
 * the owner's own set of open groups decides it. bindGroup is static, so the pinned header can be
 * filled the same way as the rows.
 */
package com.android.dazhihui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.android.dazhihui.model.ExpandableChild;
import com.android.dazhihui.model.ExpandableGroup;
import com.elronix.dzh.R;

import java.util.ArrayList;

/**
 * Menu groups and their entries; a group row shows its title and whether it is open.
 */
public final class GroupedListAdapter extends BaseExpandableListAdapter {
	private final Context context;
	private final CheckStateProvider checkState;
	/**
	 * Raw list: every element must be an ExpandableGroup, or getGroup throws ClassCastException.
	 */
	private final ArrayList groups;

	public GroupedListAdapter(Context context, CheckStateProvider checkState, ArrayList groups) {
		this.context = context;
		this.checkState = checkState;
		this.groups = groups;
	}

	/** Fills a group row (or the pinned header) with the group's title and open state. */
	public static void bindGroup(View row, ExpandableGroup group, boolean open) {
		((TextView) row.findViewById(R.id.parent_title)).setText(group.title);
		((TextView) row.findViewById(R.id.parent_arrow)).setText(open ? "▼" : "▶");
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Counts the group's children list directly, so entries added later are counted on the
		// next call.
		return getGroup(groupPosition).children.size();
	}

	@Override
	public ExpandableGroup getGroup(int groupPosition) {
		return (ExpandableGroup) groups.get(groupPosition);
	}

	@Override
	public ExpandableChild getChild(int groupPosition, int childPosition) {
		return getGroup(groupPosition).children.get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids come from the models, and hasStableIds below relies on them staying fixed for each
		// item.
		return getGroup(groupPosition).id;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return getChild(groupPosition, childPosition).id;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		// Reuses the recycled row when one is given; otherwise it inflates the group layout
		// without attaching it.
		View row = convertView != null ? convertView : View.inflate(context, R.layout.ui_custom_parent, null);
		// isExpanded is ignored, and the arrow follows checkState.
		bindGroup(row, getGroup(groupPosition), checkState.isChecked(groupPosition));
		return row;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		// Child rows use the same layout and child_tv TextView as StringArrayAdapter.
		View row = convertView != null ? convertView : View.inflate(context, R.layout.string_array_item, null);
		((TextView) row.findViewById(R.id.child_tv)).setText(getChild(groupPosition, childPosition).title);
		return row;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
