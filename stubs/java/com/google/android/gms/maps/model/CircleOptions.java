// Stand-in for the Google Play services Maps API class CircleOptions.
package com.google.android.gms.maps.model;

/**
 * Unlike the Maps API class, this stub has no z-index or visibility options.
 */
public final class CircleOptions {
	LatLng center;
	double radius;
	float strokeWidth = 10;
	int strokeColor = 0xff000000, fillColor;

	public CircleOptions center(LatLng center) {
		this.center = center;
		return this;
	}

	/** In metres. */
	public CircleOptions radius(double radius) {
		this.radius = radius;
		return this;
	}

	public CircleOptions strokeWidth(float strokeWidth) {
		this.strokeWidth = strokeWidth;
		return this;
	}

	public CircleOptions strokeColor(int strokeColor) {
		this.strokeColor = strokeColor;
		return this;
	}

	public CircleOptions fillColor(int fillColor) {
		this.fillColor = fillColor;
		return this;
	}
}
