/*
 * Robolectric tests of waypoints on the map screen. Each test launches the map, taps a start, and
 * long-presses to add waypoints through the add-point dialog. It then checks the route found, the
 * name checks, the limit of eight waypoints, and the alerts for waypoints or optimising at the
 * wrong moment. Helpers read ShadowDialog's latest dialog, so each step acts on the dialog the
 * previous gesture opened.
 */
package com.valvoro.mapsgps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Point;
import android.view.View;
import android.widget.EditText;

import com.google.android.gms.maps.model.LatLng;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Named waypoints between a start and a destination, and "Waypoint optimize". */
@RunWith(RobolectricTestRunner.class)
public class WaypointJobTest {

	@Before
	public void setUp() throws Exception {
		MapTestSupport.freshApp();
	}

	/** Long-presses the map and adds the waypoint under the given name (null keeps the offered one). */
	private static Dialog addWaypoint(StandardRouteFinderActivity map, Point point, String name) {
		MapTestSupport.longPress(map, point);
		// Reads whatever dialog the long-press opened, so callers use this only where the
		// add-point dialog is expected.
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (name != null) {
			((EditText) dialog.findViewById(R.id.addPoint_edittext_placeName)).setText(name);
		}
		// The dialog is returned after the click so callers can test isShowing(): it stays open
		// when the name is rejected.
		dialog.findViewById(R.id.addPoint_button_addactivate).performClick();
		return dialog;
	}

	private static void assertAlert(StandardRouteFinderActivity map, int message) {
		assertEquals(map.getString(message), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	private static float distance(StandardRouteFinderActivity map) {
		// Converted to a float so the distances before and after optimising compare numerically.
		return Float.valueOf(map.placeal.get(0).getRoute().distance);
	}

	@Test
	public void theRoutePassesThroughTheWaypointsAndOptimizeShortensIt() {
		StandardRouteFinderActivity map = MapTestSupport.launchMap();
		// Start at y=100, then the far waypoint (y=350) before the near one (y=150), so the given
		// order doubles back and optimising can find a shorter one; the tap at y=400 sets the
		// destination.
		MapTestSupport.tap(map, new Point(100, 100));
		addWaypoint(map, new Point(100, 350), null);
		addWaypoint(map, new Point(100, 150), null);
		MapTestSupport.tap(map, new Point(100, 400));
		Dialog travelMode = ShadowDialog.getLatestDialog();
		assertEquals(View.GONE, travelMode.findViewById(R.id.checkbox_EnableAlternative).getVisibility());
		RouteJobTest.findRoute(travelMode);
		// Waypoints are kept as "lat lng" strings; the first step must end at the first waypoint
		// added, so the route keeps the order given.
		String[] first = map.latlng_Waypoitns.get(0).split(" ");
		assertEquals(new LatLng(Double.parseDouble(first[0]), Double.parseDouble(first[1])), map.placeal.get(0).steps.get(0).endLocation);
		// Three steps: start to waypoint one, to waypoint two, to the destination.
		assertEquals(3, map.placeal.get(0).steps.size());
		float given = distance(map);
		// Option 3 is Waypoint optimize, as the alert in the last test confirms.
		RouteJobTest.routeOption(map, 3);
		assertTrue(distance(map) < given);
	}

	@Test
	public void waypointNamesMustBeNewAndAtMostEight() {
		StandardRouteFinderActivity map = MapTestSupport.launchMap();
		MapTestSupport.tap(map, new Point(100, 100));
		// A name of one space is rejected and the dialog stays open; "A" is then accepted and
		// closes it.
		assertTrue(addWaypoint(map, new Point(20, 250), " ").isShowing());
		assertFalse(addWaypoint(map, new Point(20, 250), "A").isShowing());
		// A second "A" at another point is rejected as a duplicate, with an error on the name
		// field.
		assertTrue(addWaypoint(map, new Point(60, 250), "A").isShowing());
		assertNotNull(((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.addPoint_edittext_placeName)).getError());
		assertEquals(1, map.waypoint_names.size());
		for (int i = 2; i <= 8; i++) {
			// Waypoints 2 to 8 take the offered names at x = 60, 100, … 300.
			addWaypoint(map, new Point(i * 40 - 20, 250), null);
		}
		assertEquals(8, map.waypoint_names.size());
		// A ninth long-press gives the limit alert instead of the dialog.
		MapTestSupport.longPress(map, new Point(100, 300));
		assertAlert(map, R.string.text_WaypointLimit_alert);
	}

	@Test
	public void waypointAlertsBeforeAStartAfterADestinationAndOptimizeWithoutWaypoints() {
		StandardRouteFinderActivity map = MapTestSupport.launchMap();
		// Without a start, a long-press gives the add-start-first alert.
		MapTestSupport.longPress(map, new Point(100, 100));
		assertAlert(map, R.string.text_Waypoint_afteraddsource_alert);
		RouteJobTest.findRoute(RouteJobTest.tapStartAndDestination(map));
		MapTestSupport.longPress(map, new Point(150, 225));
		assertAlert(map, R.string.text_Waypoint_afterroutedrawn_alert);
		// With no waypoints, optimize only shows an alert.
		RouteJobTest.routeOption(map, 3);
		assertAlert(map, R.string.text_WaypointOptimize_alert);
	}
}
