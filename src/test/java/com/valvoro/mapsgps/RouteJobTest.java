/*
 * Tests finding a route from two taps on an empty map: the travel-mode dialog opens, and the fetch
 * runs against StubWebServer. The tests check the drawn steps, the distance text and step list,
 * restoring the route after a relaunch, a server that is down, closing the dialog, alternative
 * routes switched with the arrows, and the drawer options that swap the ends or change the travel
 * mode. The helpers are package-visible so that other tests can build a route the same way.
 */
package com.valvoro.mapsgps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Point;
import android.view.View;
import android.widget.CheckBox;

import com.google.android.gms.maps.model.LatLng;

import java.text.DecimalFormat;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubWebServer;

/** The route between two taps, its alternatives and the drawer's route options. */
@RunWith(RobolectricTestRunner.class)
public class RouteJobTest {

	@Before
	public void setUp() throws Exception {
		MapTestSupport.freshApp();
	}

	/**
	 * One test stops the server; starting it again after every test leaves it running for whatever
	 * runs next.
	 */
	@After
	public void restartServer() {
		StubWebServer.start();
	}

	/** Taps a start and a destination and gives the travel-mode dialog that opens. */
	static Dialog tapStartAndDestination(StandardRouteFinderActivity map) {
		// The first tap sets the start; the second sets the destination and opens the travel-mode
		// dialog, which is the latest dialog.
		MapTestSupport.tap(map, new Point(100, 150));
		MapTestSupport.tap(map, new Point(200, 300));
		return ShadowDialog.getLatestDialog();
	}

	static void findRoute(Dialog travelMode) {
		travelMode.findViewById(R.id.button_FindRoute).performClick();
		// Two seconds of idling covers the route fetch and the drawing of its result.
		MapTestSupport.idle(2000);
	}

	/** Clicks a child of the drawer's route options (array_route_options_name order). */
	static void routeOption(StandardRouteFinderActivity map, int child) {
		// expandGroup opens the group without toggling it; the child's flat position is child + 1
		// because the group header takes position 0.
		map.expListView.expandGroup(0);
		map.expListView.performItemClick(null, child + 1, 0);
		MapTestSupport.idle(2000);
	}

	@Test
	public void tappingStartAndDestinationDrawsTheRoute() {
		StandardRouteFinderActivity map = MapTestSupport.launchMap();
		findRoute(tapStartAndDestination(map));
		assertEquals(1, map.placeal.size());
		assertEquals(map.placeal.get(0).steps.size(), map.polyLine_Route.size());
		// The distance comes back in metres and is shown in km with "##.##"; for example, 1500 m
		// gives "1.5 Km".
		float metres = Float.valueOf(map.placeal.get(0).getRoute().distance);
		assertTrue(map.textviewDistance.getText().toString().endsWith(new DecimalFormat("##.##").format((float) (metres * 0.001)) + " Km"));
		assertEquals(map.placeal.get(0).steps.size(), map.listview_RouteInfo.getAdapter().getCount());
		LatLng start = map.activeSourceLatLng, end = map.activeTargetLatLng;
		// No freshApp in between, so the saved preferences survive: the new activity restores both
		// ends and refetches a one-step route that ends at the destination.
		StandardRouteFinderActivity again = MapTestSupport.launchMap();
		assertEquals(start, again.activeSourceLatLng);
		assertEquals(end, again.activeTargetLatLng);
		assertEquals(end, again.placeal.get(0).steps.get(0).endLocation);
	}

	@Test
	public void anUnreachableServerGivesNoRouteAndTheAlert() {
		StandardRouteFinderActivity map = MapTestSupport.launchMap();
		Dialog travelMode = tapStartAndDestination(map);
		// The server is stopped only after the dialog is open, so the taps work and only the fetch
		// fails.
		StubWebServer.start().stop();
		findRoute(travelMode);
		assertNull(map.placeal);
		assertEquals(map.getString(R.string.text_Route_UnabletoFind), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	@Test
	public void closingTheTravelModeDialogDropsTheNewDestination() {
		StandardRouteFinderActivity map = MapTestSupport.launchMap();
		// Closing the dialog keeps the start but drops the destination, both in the field and in
		// the saved endLocation.
		tapStartAndDestination(map).findViewById(R.id.dialouge_imageview_close).performClick();
		assertNotNull(map.activeSourceLatLng);
		assertNull(map.activeTargetLatLng);
		assertNull(map.spLocationData.getString("endLocation", null));
	}

	@Test
	public void alternativesComeBackAndTheArrowsSwitchBetweenThem() {
		StandardRouteFinderActivity map = MapTestSupport.launchMap();
		Dialog travelMode = tapStartAndDestination(map);
		((CheckBox) travelMode.findViewById(R.id.checkbox_EnableAlternative)).setChecked(true);
		findRoute(travelMode);
		assertEquals(2, map.placeal.size());
		assertEquals(View.VISIBLE, map.route_options_LinearLayout.getVisibility());
		String first = map.textviewDistance.getText().toString();
		map.findViewById(R.id.route_Right_arrow).performClick();
		assertEquals(1, StandardRouteFinderActivity.Route_No);
		assertNotEquals(first, map.textviewDistance.getText().toString());
		assertEquals(map.placeal.get(1).steps.size(), map.listview_RouteInfo.getAdapter().getCount());
		map.findViewById(R.id.route_Left_arrow).performClick();
		assertEquals(0, StandardRouteFinderActivity.Route_No);
		assertEquals(first, map.textviewDistance.getText().toString());
	}

	@Test
	public void drawerRouteOptionsInterchangeTheEndsAndChangeTheTravelMode() {
		StandardRouteFinderActivity map = MapTestSupport.launchMap();
		findRoute(tapStartAndDestination(map));
		LatLng start = map.activeSourceLatLng, end = map.activeTargetLatLng;
		float driving = Float.valueOf(map.placeal.get(0).steps.get(0).duration);
		// Option 1 interchanges the ends, so the start becomes the old destination and the single
		// step now ends at the old start.
		routeOption(map, 1);
		assertEquals(end, map.activeSourceLatLng);
		assertEquals(start, map.placeal.get(0).steps.get(0).endLocation);
		routeOption(map, 0);
		// Option 0 opens the travel-mode dialog; closing it keeps the swapped ends.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialouge_imageview_close).performClick();
		assertEquals(start, map.activeTargetLatLng);
		routeOption(map, 0);
		Dialog travelMode = ShadowDialog.getLatestDialog();
		// Walking is saved as "walking", and its first step takes longer than the driving one.
		travelMode.findViewById(R.id.radiobutton_Walking).performClick();
		findRoute(travelMode);
		assertEquals("walking", map.spLocationData.getString("travelMode", null));
		assertTrue(Float.valueOf(map.placeal.get(0).steps.get(0).duration) > driving);
	}
}
