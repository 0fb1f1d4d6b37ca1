// Stands in for Google Play services' GeoDataApi: looks places up in the "places" list of /stub-data.json.
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLngBounds;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GeoDataApi {

	private static final Status SUCCESS = new Status(0, "SUCCESS");
	private static final Status NOT_CONNECTED = new Status(17, "API_NOT_CONNECTED");

	private List<Place> places;

	GeoDataApi() {
	}

	/**
	 * The places whose name or address holds the query (trimmed, ignoring case) and, when the
	 * filter names types, that have one of them; those inside bounds come first.
	 */
	public PendingResult<AutocompletePredictionBuffer> getAutocompletePredictions(
			GoogleApiClient client, String query, LatLngBounds bounds, AutocompleteFilter filter) {
		List<AutocompletePrediction> inside = new ArrayList<AutocompletePrediction>();
		List<AutocompletePrediction> outside = new ArrayList<AutocompletePrediction>();
		if (!client.isConnected())
			return new PendingResult<AutocompletePredictionBuffer>(
					new AutocompletePredictionBuffer(NOT_CONNECTED, inside));
		// Matching is a plain substring test on the local list, where the library gets ranked
		// predictions from the Places service.
		String text = query.trim().toLowerCase(Locale.ROOT);
		for (Place place : places()) {
			if (!place.name.toLowerCase(Locale.ROOT).contains(text)
					&& !place.address.toLowerCase(Locale.ROOT).contains(text))
				continue;
			if (filter != null && !filter.placeTypes.isEmpty()
					&& Collections.disjoint(filter.placeTypes, place.types))
				continue;
			(bounds != null && bounds.contains(place.getLatLng()) ? inside : outside)
					.add(new AutocompletePrediction(place.id, place.name + ", " + place.address));
		}
		inside.addAll(outside);
		return new PendingResult<AutocompletePredictionBuffer>(
				new AutocompletePredictionBuffer(SUCCESS, inside));
	}

	/** The places with the given ids, in the order asked; unknown ids are left out. */
	public PendingResult<PlaceBuffer> getPlaceById(GoogleApiClient client, String... placeIds) {
		List<Place> found = new ArrayList<Place>();
		if (!client.isConnected())
			return new PendingResult<PlaceBuffer>(new PlaceBuffer(NOT_CONNECTED, found));
		for (String id : placeIds)
			for (Place place : places())
				if (place.id.equals(id))
					found.add(place);
		return new PendingResult<PlaceBuffer>(new PlaceBuffer(SUCCESS, found));
	}

	/** Reads the place list once. */
	private synchronized List<Place> places() {
		if (places == null) {
			places = new ArrayList<Place>();
			// Places come from the test resource /stub-data.json, not the Places service; a
			// malformed file fails with IllegalStateException on first use.
			try (InputStream in = GeoDataApi.class.getResourceAsStream("/stub-data.json")) {
				JSONArray list = new JSONObject(new String(in.readAllBytes(),
						StandardCharsets.UTF_8)).getJSONArray("places");
				for (int i = 0; i < list.length(); i++) {
					JSONObject o = list.getJSONObject(i);
					List<Integer> types = new ArrayList<Integer>();
					JSONArray t = o.getJSONArray("types");
					for (int j = 0; j < t.length(); j++)
						types.add(t.getInt(j));
					places.add(new Place(o.getString("id"), o.getString("name"),
							o.getString("address"), o.getDouble("lat"), o.getDouble("lng"), types));
				}
			} catch (IOException | JSONException e) {
				throw new IllegalStateException("stub-data.json: " + e, e);
			}
		}
		return places;
	}
}
