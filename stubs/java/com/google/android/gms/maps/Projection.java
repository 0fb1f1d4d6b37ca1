// Stand-in for the Google Play services Maps API class Projection.
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

/**
 * Screen pixels to and from LatLng by Web Mercator, for the camera and view size of the moment it
 * was made: the world is 256 * 2^zoom px wide and the camera's target lies at (cx, cy).
 */
public final class Projection {
	private final double x, y, scale;
	private final float cx, cy;
	private final int width, height;

	Projection(CameraPosition camera, int width, int height, float cx, float cy) {
		x = x(camera.target.longitude);
		y = y(camera.target.latitude);
		scale = 256 * Math.pow(2, camera.zoom);
		this.cx = cx;
		this.cy = cy;
		this.width = width;
		this.height = height;
	}

	public LatLng fromScreenLocation(Point point) {
		return latLng(x + (point.x - cx) / scale, y + (point.y - cy) / scale);
	}

	public Point toScreenLocation(LatLng location) {
		double dx = x(location.longitude) - x;
		dx -= Math.floor(dx + 0.5);	// the nearer way round the world
		return new Point((int) Math.round(cx + dx * scale), (int) Math.round(cy + (y(location.latitude) - y) * scale));
	}

	public VisibleRegion getVisibleRegion() {
		return new VisibleRegion(new LatLngBounds(fromScreenLocation(new Point(0, height)),
				fromScreenLocation(new Point(width, 0))));
	}

	/** Longitude as a fraction of the world's width from the west edge. */
	static double x(double longitude) {
		return (longitude + 180) / 360;
	}

	/** Latitude as a fraction of the world's height from the north edge (the poles kept off). */
	static double y(double latitude) {
		double sin = Math.max(-0.9999, Math.min(0.9999, Math.sin(Math.toRadians(latitude))));
		return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
	}

	static LatLng latLng(double x, double y) {
		return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y)))), x * 360 - 180);
	}
}
