// Stands in for Google Play services' Place: one entry of the stand-in place list.
package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public final class Place {

	public static final int TYPE_ESTABLISHMENT = 34;
	public static final int TYPE_GEOCODE = 1007;

	/**
	 * No getters for id and types, unlike the library's getId and getPlaceTypes.
	 */
	final String id;
	final String name;
	final String address;
	final List<Integer> types;
	private final LatLng latLng;

	Place(String id, String name, String address, double lat, double lng, List<Integer> types) {
		this.id = id;
		this.name = name;
		this.address = address;
		this.types = types;
		latLng = new LatLng(lat, lng);
	}

	public CharSequence getName() {
		return name;
	}

	public CharSequence getAddress() {
		return address;
	}

	public LatLng getLatLng() {
		return latLng;
	}
}
