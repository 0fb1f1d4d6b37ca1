// Stands in for Google Play services' AutocompletePrediction: a place id and "name, address".
package com.google.android.gms.location.places;

public final class AutocompletePrediction {

	private final String placeId;
	private final String description;

	AutocompletePrediction(String placeId, String description) {
		this.placeId = placeId;
		this.description = description;
	}

	public String getPlaceId() {
		return placeId;
	}

	public String getDescription() {
		return description;
	}
}
