// Stand-in for the Google Play services Maps API class Polyline.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

/** A line on a map; it is on the map while it is in the map's list. */
public final class Polyline {
	private final List<Polyline> map;
	private final List<LatLng> points;
	private final float width;
	private int color;
	private float zIndex;

	/** Made by GoogleMap.addPolyline, which puts it in map. */
	public Polyline(PolylineOptions options, List<Polyline> map) {
		this.map = map;
		points = new ArrayList<LatLng>(options.points);
		width = options.width;
		color = options.color;
	}

	public float getWidth() {
		return width;
	}

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public void setZIndex(float zIndex) {
		this.zIndex = zIndex;
	}

	public void remove() {
		map.remove(this);
	}
}
