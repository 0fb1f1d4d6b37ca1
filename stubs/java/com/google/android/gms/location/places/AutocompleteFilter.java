// Stands in for Google Play services' AutocompleteFilter: the place types to keep.
package com.google.android.gms.location.places;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class AutocompleteFilter {

	final List<Integer> placeTypes;

	private AutocompleteFilter(List<Integer> placeTypes) {
		this.placeTypes = placeTypes;
	}

	/** null or empty keeps every type. */
	public static AutocompleteFilter create(Collection<Integer> placeTypes) {
		return new AutocompleteFilter(placeTypes == null ? new ArrayList<Integer>()
				: new ArrayList<Integer>(placeTypes));
	}
}
