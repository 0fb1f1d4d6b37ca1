/*
 * Drives the map activity's controls one test at a time. These cover the drawer's help and traffic
 * rows, the action-bar list of map types, the location circle, marker and speed readout built from
 * fixes, the my-location button, the compass fed by orientation sensor events, and Back with its
 * exit ad and rating prompt. Fixes and sensor events go through Robolectric shadows of
 * LocationManager and SensorManager. A second launchMap in one test reads what the first one saved
 * in Preferences.
 */
package com.valvoro.mapsgps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.valvoro.maprouteview.Preferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The map's controls: drawer rows, map type, my location and speed, compass and Back. */
@RunWith(RobolectricTestRunner.class)
public class MapControlsJobTest {

	@Before
	public void setUp() throws Exception {
		MapTestSupport.freshApp();
	}

	/** Taps row i of the drawer's list. */
	private static void drawerRow(StandardRouteFinderActivity map, int i) {
		// Passes the row's own view as well as its position, which also serves as the id.
		map.mDrawerList.performItemClick(map.mDrawerList.getChildAt(i), i, i);
	}

	private static LocationManager locations() {
		return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
	}

	private static Location fix(double lat, double lng, float accuracy, float speed) {
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(lat);
		location.setLongitude(lng);
		location.setAccuracy(accuracy);
		location.setSpeed(speed);
		location.setTime(System.currentTimeMillis());
		return location;
	}

	@Test
	public void helpRowOpensTheHelpDialog() {
		StandardRouteFinderActivity map = MapTestSupport.launchMap();
		// Row 4 opens the help dialog, which shows the version and loads help HTML into its
		// WebView.
		drawerRow(map, 4);
		Dialog help = ShadowDialog.getLatestDialog();
		assertTrue(help.isShowing());
		assertEquals("Version 1.0", ((TextView) help.findViewById(R.id.layout_help_version)).getText().toString());
		WebView page = help.findViewById(R.id.layout_helpWebView);
		assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains(map.getString(R.string.text_HelpHeading_RoutePreview)));
		help.findViewById(R.id.layout_imageview_HelpClose).performClick();
		assertFalse(help.isShowing());
	}

	@Test
	public void trafficRowTogglesTheLayerAndARestartKeepsIt() {
		StandardRouteFinderActivity map = MapTestSupport.launchMap();
		assertFalse(map.mapView.isTrafficEnabled());
		drawerRow(map, 3);
		assertTrue(map.mapView.isTrafficEnabled());
		// The row's on/off image switches to icon_on, read back through the resource id its
		// drawable was created from.
		assertEquals(R.drawable.icon_on, shadowOf(((ImageView) map.mDrawerList.getChildAt(3).findViewById(R.id.on_off_imageview)).getDrawable()).getCreatedFromResId());

		// A second launch reads the saved traffic setting, so the layer starts enabled, and
		// turning it off saves false.
		StandardRouteFinderActivity again = MapTestSupport.launchMap();
		assertTrue(again.mapView.isTrafficEnabled());
		drawerRow(again, 3);
		assertFalse(again.mapView.isTrafficEnabled());
		assertFalse(Preferences.getMainMap_Traffic_enabled(again));
		// Giving row 2's view as convertView for row 3 checks that a reused row still shows the
		// on/off image.
		View recycled = again.nav_adapter.getView(2, null, again.mDrawerList);
		assertEquals(View.VISIBLE, again.nav_adapter.getView(3, recycled, again.mDrawerList).findViewById(R.id.on_off_imageview).getVisibility());
	}

	@Test
	public void actionBarListSetsTheMapType() {
		StandardRouteFinderActivity map = MapTestSupport.launchMap();
		int[] types = { GoogleMap.MAP_TYPE_HYBRID, GoogleMap.MAP_TYPE_SATELLITE, GoogleMap.MAP_TYPE_TERRAIN, GoogleMap.MAP_TYPE_NORMAL };
		for (int i = 0; i < types.length; i++) {
			// List position (i + 1) % 4 gives types[i]: positions 1, 2, 3 and then 0 give hybrid,
			// satellite, terrain and normal.
			map.actionBar.setSelectedNavigationItem((i + 1) % 4);
			MapTestSupport.idle(100);
			assertEquals(types[i], map.mapView.getMapType());
		}
	}

	@Test
	public void fixesDrawTheLocationAndSpeedAndTheButtonZoomsThere() {
		// A last known fix of 30 m accuracy draws a grey circle of radius 30 before any live fix
		// arrives.
		shadowOf(locations()).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(-33.8, 151.1, 30, 0));
		StandardRouteFinderActivity map = MapTestSupport.launchMap();
		assertEquals(Color.parseColor("#9F9F9F"), map.myLocationCircle.getStrokeColor());
		assertEquals(30, map.myLocationCircle.getRadius(), 0);

		// A live fix turns the circle blue with radius 12, its accuracy, and adds one marker. Its
		// speed of 10 m/s reads 36 Kph (10 × 3.6), and the Mph button turns it into 22.37 (36 /
		// 1.609344 ≈ 22.369).
		shadowOf(locations()).simulateLocation(fix(-33.87, 151.2, 12, 10));
		MapTestSupport.settle();
		assertEquals(Color.argb(96, 20, 132, 207), map.myLocationCircle.getStrokeColor());
		assertEquals(12, map.myLocationCircle.getRadius(), 0);
		assertEquals(1, map.mapView.getMarkers().size());
		assertEquals(View.VISIBLE, map.layout_show_speed.getVisibility());
		assertEquals("36 Kph", map.show_speed.getText().toString());
		assertEquals(Color.rgb(144, 254, 0), map.show_speed.getCurrentTextColor());
		map.ib_showimage_mph.performClick();
		assertEquals("22.37 Mph", map.show_speed.getText().toString());
		assertEquals(Color.rgb(144, 254, 0), map.show_speed.getCurrentTextColor());

		// The my-location button centres the camera on the live fix at zoom 18.
		map.imageView_myLocation.performClick();
		assertEquals(-33.87, map.mapView.getCameraPosition().target.latitude, 1e-9);
		assertEquals(18, map.mapView.getCameraPosition().zoom, 0);

		// With the network reported inactive, a tap on the map brings up the warning icon.
		shadowOf((ConnectivityManager) map.getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(false);
		MapTestSupport.tap(map, new Point(100, 100));
		assertEquals(View.VISIBLE, map.imageView_warning_map.getVisibility());

		// Red reaches 255 between arguments 63 and 64, and green falls to 0 between 126 and 127.
		// For comparison, 36 Kph above gave rgb(144, 254, 0).
		int[][] colours = { { 63, 252, 254 }, { 64, 255, 251 }, { 126, 255, 3 }, { 127, 255, 0 } };
		for (int[] c : colours) {
			map.colorset(c[0]);
			assertEquals(Color.rgb(c[1], c[2], 0), map.show_speed.getCurrentTextColor());
		}
	}

	@Test
	public void withoutLocationTheButtonSaysSoAndTheWarningShows() {
		// With both providers off, the map shows the warning icon and a location-disabled alert.
		// The button then shows a toast and leaves the camera target as the same object.
		shadowOf(locations()).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		shadowOf(locations()).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
		StandardRouteFinderActivity map = MapTestSupport.launchMap();
		assertEquals(View.VISIBLE, map.imageView_warning_map.getVisibility());
		assertEquals(map.getString(R.string.text_Location_Diabled), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		LatLng camera = map.mapView.getCameraPosition().target;
		map.imageView_myLocation.performClick();
		assertEquals(map.getString(R.string.text_MyLocationNotAvailable), ShadowToast.getTextOfLatestToast());
		assertSame(camera, map.mapView.getCameraPosition().target);
	}

	@Test
	public void compassTurnsWithTheSensorAndItsAbsenceIsTold() {
		StandardRouteFinderActivity map = MapTestSupport.launchMap();
		// Without an orientation sensor, the OK button reports it missing. The next launch
		// registers a shadow sensor first.
		map.button_StartMarkerOK.performClick();
		assertEquals(map.getString(R.string.text_Compass_Sensornotfound), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

		Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		shadowOf(sensors).addSensor(sensor);
		map = MapTestSupport.launchMap();
		// A reading of 90 with high accuracy turns the compass image to 270 degrees, read from the
		// rotation's mToDegrees field. An unreliable reading keeps that same animation, and the OK
		// button then raises no new alert.
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor).setTimestamp(1)
				.setAccuracy(SensorManager.SENSOR_STATUS_ACCURACY_HIGH).setValues(new float[] { 90, 0, 0 }).build());
		Animation turn = map.iv_compass_img.getAnimation();
		assertEquals(270f, (float) ReflectionHelpers.getField(turn, "mToDegrees"), 0);
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor).setTimestamp(2)
				.setAccuracy(SensorManager.SENSOR_STATUS_UNRELIABLE).setValues(new float[] { 10, 0, 0 }).build());
		assertSame(turn, map.iv_compass_img.getAnimation());
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		map.button_StartMarkerOK.performClick();
		assertSame(before, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void backAsksForARatingAfterTheExitAdThatIsDue() {
		// With the load count seeded at 1, Back makes an exit ad due: AdShownCount rises by one
		// within 500 ms while the rating dialog is up.
		Preferences.saveAppLoadedCount(RuntimeEnvironment.getApplication(), 1);
		StandardRouteFinderActivity map = MapTestSupport.launchMap();
		int adsShown = map.AdShownCount;
		map.onBackPressed();
		AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(map.getString(R.string.text_Rate_Title), shadowOf(rate).getTitle());
		MapTestSupport.idle(500);
		assertEquals(adsShown + 1, map.AdShownCount);
		// Rating starts the store page. A second Back shows no further ad, and its negative button
		// finishes the map.
		rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		MapTestSupport.settle();
		Intent store = shadowOf(map).getNextStartedActivity();
		assertEquals(map.getString(R.string.app_play_text), store.getDataString());

		map.onBackPressed();
		MapTestSupport.idle(500);
		assertEquals(adsShown + 1, map.AdShownCount);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		MapTestSupport.settle();
		assertTrue(map.isFinishing());
	}
}
