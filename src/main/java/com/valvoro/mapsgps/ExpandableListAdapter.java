/*
 * Feeds an ExpandableListView from a header list and a map from each header to its child texts.
 * Every group and child lookup goes through the header string as the map key, so each header must
 * be a key in listDataChild, or getChildrenCount and getChild fail on the null list. Row views are
 * reused when the list passes one back, and ids are plain positions.
 */
package com.valvoro.mapsgps;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

/**
 * The drawer's route-options list: each header is a group whose children are its texts. A child
 * shows the icon at its position in array_route_options_icon, which pairs with
 * array_route_options_name.
 */
public class ExpandableListAdapter extends BaseExpandableListAdapter {

	private Context context;
	private List<String> listDataHeader;
	private HashMap<String, List<String>> listDataChild;
	/**
	 * Loaded once in the constructor and indexed only by child position, so children of every
	 * group get the same icon sequence.
	 */
	private TypedArray childIcons;

	public ExpandableListAdapter(Context context, List<String> listDataHeader, HashMap<String, List<String>> listDataChild) {
		this.context = context;
		this.listDataHeader = listDataHeader;
		this.listDataChild = listDataChild;
		childIcons = context.getResources().obtainTypedArray(R.array.array_route_options_icon);
	}

	@Override
	public int getGroupCount() {
		return listDataHeader.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Duplicate headers share one child list, since they are the same map key.
		return listDataChild.get(listDataHeader.get(groupPosition)).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return listDataHeader.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return listDataChild.get(listDataHeader.get(groupPosition)).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are positions within a group, so children of different groups repeat ids;
		// hasStableIds returns false, so the list does not rely on ids across data changes.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		// Reuse needs the recycled view to be the TextView root that the platform list-item layout
		// inflates.
		TextView row = (TextView) convertView;
		if (row == null)
			row = (TextView) LayoutInflater.from(context).inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
		row.setText((String) getGroup(groupPosition));
		return row;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		TextView row = (TextView) convertView;
		if (row == null)
			row = (TextView) LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
		row.setText((String) getChild(groupPosition, childPosition));
		// getResourceId returns 0 past the array's end, and 0 leaves the row without an icon;
		// child 2 uses the array's third entry.
		row.setCompoundDrawablesWithIntrinsicBounds(childIcons.getResourceId(childPosition, 0), 0, 0, 0);
		row.setCompoundDrawablePadding(row.getPaddingLeft());
		return row;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Returning true lets taps on any child reach the list's child-click handling.
		return true;
	}
}
