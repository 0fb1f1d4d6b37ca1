// Stand-in for the Google Play services Maps API class Marker.
package com.google.android.gms.maps.model;

import java.util.List;

/** A marker on a map; it is on the map while it is in the map's list. */
public final class Marker {
	private final String id;
	private final List<Marker> map;
	private LatLng position;
	private final String title, snippet;
	private final boolean draggable;

	/** Made by GoogleMap.addMarker, which puts it in map. */
	public Marker(String id, MarkerOptions options, List<Marker> map) {
		this.id = id;
		this.map = map;
		position = options.position;
		title = options.title;
		snippet = options.snippet;
		draggable = options.draggable;
	}

	public String getId() {
		return id;
	}

	public LatLng getPosition() {
		return position;
	}

	public void setPosition(LatLng position) {
		this.position = position;
	}

	public String getTitle() {
		return title;
	}

	public boolean isDraggable() {
		return draggable;
	}

	public void remove() {
		map.remove(this);
	}
}
