// Stand-in for the Google Play services Maps API class VisibleRegion.
package com.google.android.gms.maps.model;

/** The part of the world the map's view shows. */
public final class VisibleRegion {
	public final LatLngBounds latLngBounds;

	public VisibleRegion(LatLngBounds latLngBounds) {
		this.latLngBounds = latLngBounds;
	}
}
