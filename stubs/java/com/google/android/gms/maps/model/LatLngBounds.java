// Stand-in for the Google Play services Maps API class LatLngBounds.
package com.google.android.gms.maps.model;

/** A latitude/longitude rectangle; west of east unless it crosses the 180th meridian. */
public final class LatLngBounds {
	public final LatLng southwest;
	public final LatLng northeast;

	public LatLngBounds(LatLng southwest, LatLng northeast) {
		this.southwest = southwest;
		this.northeast = northeast;
	}

	public boolean contains(LatLng point) {
		double west = southwest.longitude, east = northeast.longitude, lng = point.longitude;
		return southwest.latitude <= point.latitude && point.latitude <= northeast.latitude
				&& (west <= east ? west <= lng && lng <= east : west <= lng || lng <= east);
	}

	@Override
	public String toString() {
		return "LatLngBounds{southwest=" + southwest + ", northeast=" + northeast + "}";
	}

	/** Grows a rectangle around the included points. */
	public static final class Builder {
		private double south = Double.POSITIVE_INFINITY, north = Double.NEGATIVE_INFINITY;
		private double west = Double.POSITIVE_INFINITY, east = Double.NEGATIVE_INFINITY;

		public Builder include(LatLng point) {
			south = Math.min(south, point.latitude);
			north = Math.max(north, point.latitude);
			west = Math.min(west, point.longitude);
			east = Math.max(east, point.longitude);
			return this;
		}

		/** @throws IllegalStateException when no point was included */
		public LatLngBounds build() {
			if (south > north)
				throw new IllegalStateException("no included points");
			return new LatLngBounds(new LatLng(south, west), new LatLng(north, east));
		}
	}
}
