// Stand-in for the Google Play services Maps API class SupportMapFragment.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** A fragment whose view is its map's view; the map exists as soon as the fragment does. */
public class SupportMapFragment extends Fragment {
	private final GoogleMap map = new GoogleMap();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return new MapSurface(inflater.getContext(), map);
	}

	public GoogleMap getMap() {
		return map;
	}
}
