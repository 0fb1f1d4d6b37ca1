/*
 * Tests the search screen opened from the map's menu. The tests cover suggestions while typing,
 * narrowed by the business and locality buttons; submitting a name, which asks the device Geocoder
 * first (shadowed by DeviceGeocoder) and then the web; the recent-places list kept in
 * DatabaseHandler; and the messages for blank, unknown and unreachable searches. A successful
 * search moves the map's camera, which assertMapAt checks to 1e-6 degrees.
 */
package com.valvoro.mapsgps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.widget.ListView;

import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubWebServer;

/** Search, with the recent-places and search error rules. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SearchJobTest.DeviceGeocoder.class)
public class SearchJobTest {

	/** The device geocoder: answers {@code found}, or fails at once when it is null. */
	@Implements(Geocoder.class)
	public static class DeviceGeocoder {
		/**
		 * Static, so a test can set the answer before the activity asks for it; setUp resets it to
		 * null.
		 */
		static List<Address> found;

		@Implementation
		protected List<Address> getFromLocationName(String name, int max) throws IOException {
			// A null answer makes the device lookup fail at once, so the search has to go to the
			// web.
			if (found == null)
				throw new IOException("no geocoder");
			return found;
		}
	}

	private StandardRouteFinderActivity map;

	@Before
	public void setUp() throws Exception {
		MapTestSupport.freshApp();
		// Reset before launching, so every test begins with the device geocoder failing.
		DeviceGeocoder.found = null;
		map = MapTestSupport.launchMap();
	}

	private SearchActivity openSearch() {
		shadowOf(map).clickMenuItem(R.id.action_search);
		// The menu click only records the intent; the test builds SearchActivity from that intent
		// itself.
		Intent next = shadowOf(map).getNextStartedActivity();
		assertEquals(SearchActivity.class.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(SearchActivity.class, next).setup().get();
	}

	private void assertMapAt(double lat, double lng) {
		LatLng target = map.mapView.getCameraPosition().target;
		assertEquals(lat, target.latitude, 1e-6);
		assertEquals(lng, target.longitude, 1e-6);
	}

	private List<String> recentNames() {
		List<String> names = new ArrayList<String>();
		// Names come back in the order getallRecentSearch gives, which the tests expect to be
		// newest first.
		for (Recent_Locations place : new DatabaseHandler(map).getallRecentSearch())
			names.add(place.getLocationName());
		return names;
	}

	@Test
	public void typingListsFilteredSuggestionsAndPickingOneMovesTheMap() throws Exception {
		SearchActivity search = openSearch();
		ListView results = search.listview_SearchResult;
		// " sy " produces no adapter at all, while "syd" produces two suggestions.
		search.mSearchview.setQuery(" sy ", false);
		MapTestSupport.settle();
		assertNull(results.getAdapter());
		search.mSearchview.setQuery("syd", false);
		MapTestSupport.settle();
		assertEquals(2, results.getAdapter().getCount());
		// The business-place button narrows the list to one suggestion; the locality button brings
		// back the formatted Sydney entry.
		search.button_SearchBusinessPlace.performClick();
		MapTestSupport.settle();
		assertEquals(1, results.getAdapter().getCount());
		search.button_SearchLocality.performClick();
		MapTestSupport.settle();
		assertEquals("Sydney, Sydney NSW, Australia", results.getAdapter().getItem(0).toString());
		// Picking a suggestion closes the search, moves the map and records "Sydney" as the only
		// recent place.
		results.performItemClick(null, 0, 0);
		MapTestSupport.settle();
		assertTrue(search.isFinishing());
		assertMapAt(-33.868820, 151.209296);
		assertEquals(Collections.singletonList("Sydney"), recentNames());
	}

	@Test
	public void suggestionsComeAfterLeavingAndReturningAndAFailedQueryKeepsTheRowsClickable() {
		shadowOf(map).clickMenuItem(R.id.action_search);
		ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class, shadowOf(map).getNextStartedActivity()).setup();
		// Cycles the activity through pause, stop and restart before typing, so suggestions are
		// checked after the user leaves and returns.
		SearchActivity search = controller.pause().stop().restart().start().resume().get();
		search.mSearchview.setQuery("syd", false);
		MapTestSupport.settle();
		assertEquals(2, search.listview_SearchResult.getAdapter().getCount());
		// The "sydn" query runs while the client is disconnected; after reconnecting, row 0 from
		// the earlier list still finishes the search when clicked.
		search.SearchGoogleApiClient.disconnect();
		search.mSearchview.setQuery("sydn", false);
		MapTestSupport.settle();
		search.SearchGoogleApiClient.connect();
		search.listview_SearchResult.performItemClick(null, 0, 0);
		MapTestSupport.settle();
		assertTrue(search.isFinishing());
	}

	@Test
	public void submittingANameAsksTheDeviceThenTheWeb() throws Exception {
		Address home = new Address(Locale.US);
		home.setLatitude(10);
		home.setLongitude(20);
		// The device geocoder answers this address, so "Home" moves the map to (10, 20) without
		// the web.
		DeviceGeocoder.found = Collections.singletonList(home);
		SearchActivity device = openSearch();
		device.mSearchview.setQuery("Home", true);
		MapTestSupport.settle();
		assertMapAt(10, 20);
		// The device now fails, so "Paris" is resolved by the web lookup and sets
		// search_formatted_address.
		DeviceGeocoder.found = null;
		SearchActivity search = openSearch();
		search.mSearchview.setQuery("Paris", true);
		MapTestSupport.settle();
		assertTrue(search.isFinishing());
		assertMapAt(48.856614, 2.352222);
		assertEquals("Paris, France", SearchActivity.search_formatted_address);
		// Newest first: Paris, then Home.
		assertEquals(List.of("Paris", "Home"), recentNames());
		// performSearch on the map resolves a name without opening the search screen.
		map.performSearch("Sydney");
		MapTestSupport.settle();
		assertMapAt(-33.868820, 151.209296);
	}

	@Test
	public void pickingARecentSearchMovesTheMapAndMakesItNewest() {
		map.drawSearchPlaceMarker(new LatLng(1, 2), "One", "first");
		map.drawSearchPlaceMarker(new LatLng(3, 4), "Two", "second");
		SearchActivity search = openSearch();
		// Row 1 is "One", the older entry; picking it moves the map and moves it to the front.
		search.RecentsearchPlacesListView.performItemClick(null, 1, 1);
		assertMapAt(1, 2);
		assertEquals(List.of("One", "Two"), recentNames());
	}

	@Test
	public void recentPlacesKeepElevenNewestFirstWithoutRepeats() {
		// Twelve places are added but only eleven are kept, so P0, the oldest, is dropped and P1
		// is last.
		for (int i = 0; i < 12; i++)
			map.drawSearchPlaceMarker(new LatLng(i, i), "P" + i, "");
		List<String> names = recentNames();
		assertEquals(11, names.size());
		assertEquals("P11", names.get(0));
		assertEquals("P1", names.get(10));
		// Adding P5 again moves it to the front without a duplicate, and the count stays at
		// eleven.
		map.drawSearchPlaceMarker(new LatLng(5, 5), "P5", "");
		names = recentNames();
		assertEquals(11, names.size());
		assertEquals("P5", names.get(0));
		assertEquals(1, Collections.frequency(names, "P5"));
	}

	@Test
	public void blankUnknownAndUnreachableSearchesSaySo() throws Exception {
		SearchActivity search = openSearch();
		// A blank query shows a toast instead of searching.
		search.onQueryTextSubmit("  ");
		assertEquals("Place name wrong!!", ShadowToast.getTextOfLatestToast());
		// A name that nothing matches shows the wrong-place alert.
		search.mSearchview.setQuery("Atlantis", true);
		MapTestSupport.settle();
		assertEquals(search.getString(R.string.text_Search_WrongPlace),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		StubWebServer.start().stop();
		try {
			search.mSearchview.setQuery("Paris", true);
			MapTestSupport.settle();
		} finally {
			// The server is started again in finally, so later tests find it running even if the
			// search throws.
			StubWebServer.start();
		}
		assertEquals(search.getString(R.string.text_Search_NetworkError), ShadowToast.getTextOfLatestToast());
	}
}
