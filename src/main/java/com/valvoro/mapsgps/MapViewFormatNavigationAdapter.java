package com.valvoro.mapsgps;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The action bar's list navigation of map types. Each row is the platform's one-line list item
 * with the type's icon left of its title, inflated in the action bar's own theme.
 */
public class MapViewFormatNavigationAdapter extends BaseAdapter {

	private ArrayList<SpinnerMapViewFormatNavItem> spinnerNavItem;

	public MapViewFormatNavigationAdapter(Context context, ArrayList<SpinnerMapViewFormatNavItem> spinnerNavItem) {
		this.spinnerNavItem = spinnerNavItem;
	}

	@Override
	public int getCount() {
		return spinnerNavItem.size();
	}

	@Override
	public Object getItem(int position) {
		return spinnerNavItem.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView row = (TextView) convertView;
		if (row == null)
			row = (TextView) LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
		row.setText(spinnerNavItem.get(position).getTitle());
		row.setCompoundDrawablesWithIntrinsicBounds(spinnerNavItem.get(position).getIcon(), 0, 0, 0);
		row.setCompoundDrawablePadding(row.getPaddingLeft());
		return row;
	}
}
