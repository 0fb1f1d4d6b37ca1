// Stand-in for the Google Play services Maps API class BitmapDescriptor.
package com.google.android.gms.maps.model;

/** A marker image, kept as the drawable resource it was made from; nothing draws it. */
public final class BitmapDescriptor {
	final int resourceId;

	BitmapDescriptor(int resourceId) {
		this.resourceId = resourceId;
	}
}
