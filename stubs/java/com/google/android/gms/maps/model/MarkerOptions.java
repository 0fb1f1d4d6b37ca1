// Stand-in for the Google Play services Maps API class MarkerOptions.
package com.google.android.gms.maps.model;

/**
 * Unlike the Maps API class, this stub has no alpha, rotation, flat or visibility options.
 */
public final class MarkerOptions {
	LatLng position;
	String title, snippet;
	boolean draggable;
	float anchorU = 0.5f, anchorV = 1f;
	BitmapDescriptor icon;

	public MarkerOptions position(LatLng position) {
		this.position = position;
		return this;
	}

	public MarkerOptions title(String title) {
		this.title = title;
		return this;
	}

	public MarkerOptions snippet(String snippet) {
		this.snippet = snippet;
		return this;
	}

	public MarkerOptions draggable(boolean draggable) {
		this.draggable = draggable;
		return this;
	}

	public MarkerOptions anchor(float u, float v) {
		anchorU = u;
		anchorV = v;
		return this;
	}

	public MarkerOptions icon(BitmapDescriptor icon) {
		this.icon = icon;
		return this;
	}
}
