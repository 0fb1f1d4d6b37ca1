// Stand-in for the Google Play services Maps API class Circle.
package com.google.android.gms.maps.model;

import java.util.List;

/** A circle on a map; it is on the map while it is in the map's list. */
public final class Circle {
	private final List<Circle> map;
	private final LatLng center;
	private final double radius;
	private final float strokeWidth;
	private final int strokeColor, fillColor;

	/** Made by GoogleMap.addCircle, which puts it in map. */
	public Circle(CircleOptions options, List<Circle> map) {
		this.map = map;
		center = options.center;
		radius = options.radius;
		strokeWidth = options.strokeWidth;
		strokeColor = options.strokeColor;
		fillColor = options.fillColor;
	}

	public double getRadius() {
		return radius;
	}

	public int getStrokeColor() {
		return strokeColor;
	}

	public void remove() {
		map.remove(this);
	}
}
