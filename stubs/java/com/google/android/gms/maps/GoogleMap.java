// Stand-in for the Google Play services Maps API class GoogleMap.
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * A map that keeps what it is given; nothing is rendered. Its view (set by SupportMapFragment)
 * gives the size for the Projection and turns touches into the listeners' calls.
 */
public final class GoogleMap {
	public static final int MAP_TYPE_NORMAL = 1;
	public static final int MAP_TYPE_SATELLITE = 2;
	public static final int MAP_TYPE_TERRAIN = 3;
	public static final int MAP_TYPE_HYBRID = 4;
	private static final float MAX_ZOOM = 21;

	View view;
	final List<Marker> markers = new ArrayList<Marker>();
	private final List<Polyline> polylines = new ArrayList<Polyline>();
	private final List<Circle> circles = new ArrayList<Circle>();
	private final UiSettings uiSettings = new UiSettings();
	private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2, 0, 0);
	private int[] padding = new int[4];
	private int mapType = MAP_TYPE_NORMAL, markerCount;
	private boolean trafficEnabled, buildingsEnabled = true, myLocationEnabled;
	OnMapClickListener onMapClickListener;
	OnMapLongClickListener onMapLongClickListener;
	OnMarkerDragListener onMarkerDragListener;

	GoogleMap() {
	}

	public Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker("m" + markerCount++, options, markers);
		markers.add(marker);
		return marker;
	}

	public Polyline addPolyline(PolylineOptions options) {
		Polyline polyline = new Polyline(options, polylines);
		polylines.add(polyline);
		return polyline;
	}

	public Circle addCircle(CircleOptions options) {
		Circle circle = new Circle(options, circles);
		circles.add(circle);
		return circle;
	}

	/** The markers, polylines and circles now on the map. */
	public List<Marker> getMarkers() {
		// The library's GoogleMap has no getMarkers or getPolylines; these return the stub's own
		// lists, not copies.
		return markers;
	}

	public List<Polyline> getPolylines() {
		return polylines;
	}

	public void clear() {
		markers.clear();
		polylines.clear();
		circles.clear();
	}

	/** Moves the camera at once. newLatLngBounds throws IllegalStateException before layout. */
	public void animateCamera(CameraUpdate update) {
		camera = update.bounds == null ? update.position : fit(update.bounds, update.padding);
	}

	public CameraPosition getCameraPosition() {
		return camera;
	}

	public Projection getProjection() {
		int width = width(), height = height();
		return new Projection(camera, width, height, padding[0] + (width - padding[0] - padding[2]) / 2f,
				padding[1] + (height - padding[1] - padding[3]) / 2f);
	}

	public UiSettings getUiSettings() {
		return uiSettings;
	}

	/** Keeps controls and the camera's target inside the view less this padding. */
	public void setPadding(int left, int top, int right, int bottom) {
		padding = new int[] { left, top, right, bottom };
	}

	public int getMapType() {
		return mapType;
	}

	public void setMapType(int type) {
		mapType = type;
	}

	public boolean isTrafficEnabled() {
		return trafficEnabled;
	}

	public void setTrafficEnabled(boolean enabled) {
		trafficEnabled = enabled;
	}

	public void setBuildingsEnabled(boolean enabled) {
		buildingsEnabled = enabled;
	}

	/**
	 * Only stored: no location layer and no permission check here, while the library's method
	 * throws SecurityException without a location permission.
	 */
	public void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
	}

	public void setOnMapClickListener(OnMapClickListener listener) {
		onMapClickListener = listener;
	}

	public void setOnMapLongClickListener(OnMapLongClickListener listener) {
		onMapLongClickListener = listener;
	}

	public void setOnMarkerDragListener(OnMarkerDragListener listener) {
		onMarkerDragListener = listener;
	}

	private int width() {
		return view == null ? 0 : view.getWidth();
	}

	private int height() {
		return view == null ? 0 : view.getHeight();
	}

	/** The camera at bounds' centre, zoomed so the bounds fill the view less padding at most. */
	private CameraPosition fit(LatLngBounds bounds, int pad) {
		if (width() == 0 || height() == 0)
			throw new IllegalStateException("Map size can't be 0. Layout has not yet occurred for the map view.");
		int width = Math.max(1, width() - padding[0] - padding[2] - 2 * pad);
		int height = Math.max(1, height() - padding[1] - padding[3] - 2 * pad);
		double x1 = Projection.x(bounds.southwest.longitude), x2 = Projection.x(bounds.northeast.longitude);
		if (x2 < x1)
			x2 += 1;
		double y1 = Projection.y(bounds.northeast.latitude), y2 = Projection.y(bounds.southwest.latitude);
		double scale = Math.min(width / (x2 - x1), height / (y2 - y1)) / 256;
		float zoom = (float) Math.max(0, Math.min(MAX_ZOOM, Math.log(scale) / Math.log(2)));
		return new CameraPosition(Projection.latLng((x1 + x2) / 2, (y1 + y2) / 2), zoom, 0, 0);
	}

	public interface OnMapClickListener {
		void onMapClick(LatLng point);
	}

	public interface OnMapLongClickListener {
		void onMapLongClick(LatLng point);
	}

	public interface OnMarkerDragListener {
		void onMarkerDragStart(Marker marker);

		void onMarkerDrag(Marker marker);

		void onMarkerDragEnd(Marker marker);
	}
}
