// Stands in for Google Play services' PlaceBuffer: a status and a list of places.
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.Status;

import java.util.List;

public final class PlaceBuffer {

	private final Status status;
	private final List<Place> places;

	PlaceBuffer(Status status, List<Place> places) {
		this.status = status;
		this.places = places;
	}

	public Status getStatus() {
		return status;
	}

	public int getCount() {
		return places.size();
	}

	public Place get(int index) {
		return places.get(index);
	}

	/** Empties the buffer. */
	public void release() {
		places.clear();
	}
}
