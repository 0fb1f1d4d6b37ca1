/*
 * Exercises the map screen once a route is already on it: each test relaunches the activity on
 * saved preferences for a start, one waypoint and a destination, and lets the activity fetch that
 * route by itself. The tests then act as a user would, with touch events that drag the destination
 * marker and the start pin, clicks in the step list and the drawer's route options, the preview
 * timer dialog, the clear button and a tap on the map. Results are read from the activity's
 * fields, the map's camera, markers and polylines, and the saved preferences.
 */
package com.valvoro.mapsgps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;

import com.google.android.gms.maps.model.LatLng;
import com.valvoro.maprouteview.Preferences;
import com.valvoro.maprouteview.Step;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

/** A shown route: moving its ends, the step list, the preview and clearing. */
@RunWith(RobolectricTestRunner.class)
public class MapScreenJobTest {

	@Before
	public void setUp() throws Exception {
		// Runs before every test, because the activity keeps mapObject, Route_No and the
		// Preferences singletons in statics that would otherwise carry one test's state into the
		// next.
		MapTestSupport.freshApp();
	}

	/** The map restarted with a saved start, waypoint and destination: it fetches the two-step route by itself. */
	private static StandardRouteFinderActivity launchWithRoute() {
		// commit() writes synchronously, so the activity sees these values when it starts; with
		// "firstload" false it restores the start, the single waypoint and the destination instead
		// of starting empty.
		prefs().edit().putBoolean("firstload", false).putString("startLocation", "-33.87,151.0").putString("endLocation", "-33.8,151.2")
				.putBoolean("checkwaypoint", true).putString("waypointset", "[\"-33.9 151.1\"]").putString("waypointnameset", "[\"W\"]").commit();
		StandardRouteFinderActivity map = MapTestSupport.launchMap();
		// Gives the route AsyncTask time to finish and post its result; the assertion below relies
		// on the route having two steps, start to waypoint and waypoint to destination.
		MapTestSupport.idle(1000);
		assertEquals(2, map.placeal.get(0).steps.size());
		return map;
	}

	private static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences(StandardRouteFinderActivity.PREFRENCES_NAME, 0);
	}

	/**
	 * The camera is expected at the midpoint of the step within 0.01 degrees; for example, a step
	 * from (-33.87, 151.0) to (-33.9, 151.1) should put the target near (-33.885, 151.05).
	 */
	private static void assertCameraOn(StandardRouteFinderActivity map, Step step) {
		LatLng target = map.mapView.getCameraPosition().target;
		assertEquals((step.startLocation.latitude + step.endLocation.latitude) / 2, target.latitude, 0.01);
		assertEquals((step.startLocation.longitude + step.endLocation.longitude) / 2, target.longitude, 0.01);
	}

	/**
	 * The 1e-5 degree tolerance absorbs rounding from converting between screen pixels and
	 * coordinates.
	 */
	private static void assertNear(LatLng expected, LatLng actual) {
		assertEquals(expected.latitude, actual.latitude, 1e-5);
		assertEquals(expected.longitude, actual.longitude, 1e-5);
	}

	/** The destination marker held past the long-press timeout, moved and lifted; then the start pin dragged from its panel. */
	@Test
	public void draggingTheDestinationMarkerAndTheStartPinMovesTheRoute() {
		StandardRouteFinderActivity map = launchWithRoute();
		View view = MapTestSupport.mapView(map);
		Point from = MapTestSupport.screenPoint(map, map.markerEnd.getPosition());
		Point to = new Point(from.x - 40, from.y + 60);
		// The expected end is projected back from the target pixel 40 px left of and 60 px below
		// the marker, so it matches whatever projection the map uses.
		LatLng end = map.mapView.getProjection().fromScreenLocation(to);
		MapTestSupport.touch(view, MotionEvent.ACTION_DOWN, from);
		// Holding past the long-press timeout is what starts a marker drag; a shorter hold would
		// reach the map as a tap.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
		MapTestSupport.touch(view, MotionEvent.ACTION_MOVE, to);
		MapTestSupport.touch(view, MotionEvent.ACTION_UP, to);
		// The moved destination triggers a new route fetch, which has to finish before the last
		// step can be checked.
		MapTestSupport.idle(1000);
		ArrayList<Step> steps = map.placeal.get(0).steps;
		assertNear(end, map.activeTargetLatLng);
		assertNear(end, steps.get(steps.size() - 1).endLocation);
		// The destination is saved as "lat,lng", joined with a comma and using Java's default text
		// for each double.
		assertEquals(end.latitude + "," + end.longitude, prefs().getString("endLocation", null));

		View pin = map.findViewById(R.id.imagebutton_StartMarker);
		View panel = (View) pin.getParent();
		LatLng dropped = map.mapView.getProjection().fromScreenLocation(new Point(panel.getLeft() - 100, 0));
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP }) {
			// Coordinates are relative to the pin, so x = -100 places the finger left of the pin
			// for all three actions of the drag.
			MotionEvent event = MotionEvent.obtain(0, 0, action, -100, 150, 0);
			pin.dispatchTouchEvent(event);
			event.recycle();
		}
		MapTestSupport.idle(1000);
		assertEquals(View.INVISIBLE, panel.getVisibility());
		assertEquals(dropped.longitude, map.activeSourceLatLng.longitude, 1e-9);
		assertNear(map.activeSourceLatLng, map.markerStart.getPosition());
		assertNear(map.activeSourceLatLng, map.placeal.get(0).steps.get(0).startLocation);
	}

	@Test
	public void tappingAStepHighlightsAndFramesIt() {
		StandardRouteFinderActivity map = launchWithRoute();
		// Position 1 selects the second step; getChildAt(1) needs the list to have laid out at
		// least two rows.
		map.listview_RouteInfo.performItemClick(map.listview_RouteInfo.getChildAt(1), 1, 1);
		assertEquals(1, map.selectedStep);
		// After the click the unselected step is drawn red and the selected one green.
		assertEquals(Color.RED, map.polyLine_Route.get(0).getColor());
		assertEquals(Color.GREEN, map.polyLine_Route.get(1).getColor());
		assertCameraOn(map, map.placeal.get(0).steps.get(1));
	}

	/** Taps route option i of the drawer's route-options group, opening the group first. */
	private static void routeOption(StandardRouteFinderActivity map, int i) {
		// Group 0 holds the route options and clicking its header toggles it, so the header is
		// clicked only while the group is collapsed; a child's flat position is i + 1 because the
		// header takes position 0.
		if (!map.expListView.isGroupExpanded(0))
			map.expListView.performItemClick(null, 0, 0);
		map.expListView.performItemClick(null, i + 1, 0);
	}

	@Test
	public void routePreviewStepsThroughTheRouteAtTheTimersPace() {
		StandardRouteFinderActivity map = launchWithRoute();
		ShadowChoreographer.setPaused(true);
		// The third route option starts the preview, which highlights the first step and centres
		// the camera on it.
		routeOption(map, 2);
		ArrayList<Step> steps = map.placeal.get(0).steps;
		assertEquals(View.VISIBLE, map.mCircleDisplay.getVisibility());
		assertEquals(Color.GREEN, map.polyLine_Route.get(0).getColor());
		assertCameraOn(map, steps.get(0));

		// Clicking the circle display opens the timer dialog, whose field starts at 3 seconds.
		map.mCircleDisplay.performClick();
		Dialog timer = ShadowDialog.getLatestDialog();
		EditText seconds = timer.findViewById(R.id.edittext_animatedtime);
		assertEquals("3", seconds.getText().toString());
		// Blank input is rejected: the dialog stays open and the field shows an error.
		seconds.setText(" ");
		timer.findViewById(R.id.set_button_animatedtime).performClick();
		assertTrue(timer.isShowing());
		assertNotNull(seconds.getError());
		seconds.setText("5");
		timer.findViewById(R.id.set_button_animatedtime).performClick();
		assertFalse(timer.isShowing());
		// Seconds are stored as milliseconds text, so 5 becomes "5000".
		assertEquals("5000", prefs().getString("animatedtime", null));
		// At 4 s the preview is still on step 0; by 5.5 s it has advanced to step 1, which is the
		// last of two, so the circle display is then gone.
		MapTestSupport.idle(4000);
		assertCameraOn(map, steps.get(0));
		MapTestSupport.idle(1500);
		assertEquals(Color.GREEN, map.polyLine_Route.get(1).getColor());
		assertCameraOn(map, steps.get(1));
		assertEquals(View.GONE, map.mCircleDisplay.getVisibility());

		// With the route cleared, choosing the preview again only shows the not-found alert;
		// expandGroup keeps routeOption from toggling the group shut.
		map.imagebutton_ClearMap.performClick();
		map.expListView.expandGroup(0);
		routeOption(map, 2);
		assertEquals(map.getString(R.string.text_RoutePreviewNotFound), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	@Test
	public void clearButtonClearsAfterTheAdThatIsDue() {
		// Sets the saved app-loaded count to 1 before launch; the test then expects the
		// interstitial to be shown on clear.
		Preferences.saveAppLoadedCount(RuntimeEnvironment.getApplication(), 1);
		StandardRouteFinderActivity map = launchWithRoute();
		int adsShown = map.AdShownCount;
		assertTrue(map.interstitialAd.isLoaded());
		map.imagebutton_ClearMap.performClick();
		// Right after the click the route is still there: clearing happens only after the ad step,
		// which the idle below lets run.
		assertNotNull(map.placeal);
		MapTestSupport.idle(1000);
		assertEquals(adsShown + 1, map.AdShownCount);
		assertNull(map.placeal);
		assertNull(map.activeSourceLatLng);
		assertTrue(map.mapView.getMarkers().isEmpty());
		assertTrue(map.mapView.getPolylines().isEmpty());
		assertTrue(map.latlng_Waypoitns.isEmpty());
		assertNull(prefs().getString("startLocation", null));
		assertEquals(View.GONE, map.imagebutton_ClearMap.getVisibility());
	}

	@Test
	public void tappingTheMapOverARouteAsksBeforeStartingOver() {
		StandardRouteFinderActivity map = launchWithRoute();
		// The route was fetched at launch, so this tap lands on a map that already shows a route.
		Point point = new Point(160, 100);
		LatLng tapped = map.mapView.getProjection().fromScreenLocation(point);
		MapTestSupport.tap(map, point);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(map.getString(R.string.text_Marker_ChangeQuickRoute), shadowOf(ask).getMessage());
		// The negative answer leaves the route and its three markers, for the start, the waypoint
		// and the destination.
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertNotNull(map.placeal);
		assertEquals(3, map.mapView.getMarkers().size());

		MapTestSupport.tap(map, point);
		// The positive answer clears the route, and the tapped point becomes the new start, with
		// one marker.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		MapTestSupport.idle(500);
		assertNull(map.placeal);
		assertNull(map.activeTargetLatLng);
		assertNear(tapped, map.activeSourceLatLng);
		assertEquals(1, map.mapView.getMarkers().size());
		assertNear(tapped, map.markerStart.getPosition());
		// After that clear the stored adCount reads 6, and each further clearMapview call here
		// moves it to 1 and then to 2.
		assertEquals(6, prefs().getInt("adCount", 0));
		map.clearMapview();
		assertEquals(1, prefs().getInt("adCount", 0));
		map.clearMapview();
		assertEquals(2, prefs().getInt("adCount", 0));
	}
}
