/*
 * Follows a first launch from SplashActivity to the map activity. It checks that the map leaves
 * its loading screen only after the first location fix. On that fix the view flipper moves to
 * child 1, the action bar shows, the language dialog opens and the first-launch flag is cleared.
 * Before any activity runs, it checks the application class and that its NativeAPI worker is
 * running.
 */
package com.valvoro.mapsgps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.analytics.ExceptionReporter;
import com.nativemob.client.NativeAPI;
import com.valvoro.maprouteview.Preferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** From the splash screen through the loading screen to the map screen. */
@RunWith(RobolectricTestRunner.class)
public class LaunchJobTest {

	@Before
	public void setUp() throws Exception {
		MapTestSupport.freshApp();
		// The handler is cleared here, so the check after the map starts shows that the map
		// installed ExceptionReporter, and that it was not left over from earlier.
		Thread.setDefaultUncaughtExceptionHandler(null);
	}

	@Test
	public void splashOpensMapWhichLeavesLoadingScreenOnFirstFix() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof DrivingRouteFinderGoogleAnalytics);
		assertTrue(NativeAPI.isWorkerRunning(RuntimeEnvironment.getApplication()));
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// Six hundred milliseconds of looper time are enough for the splash to start the map and
		// finish itself.
		MapTestSupport.idle(600);
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(StandardRouteFinderActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());

		StandardRouteFinderActivity map = Robolectric.buildActivity(StandardRouteFinderActivity.class, next).setup().get();
		assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionReporter);
		// Three and a half seconds without a fix leave the flipper on loading child 0, with the
		// action bar hidden.
		MapTestSupport.idle(3500);
		assertEquals(0, map.mViewFlipper.getDisplayedChild());
		assertFalse(map.actionBar.isShowing());
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(-33.87);
		fix.setLongitude(151.21);
		fix.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) map.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
		MapTestSupport.idle(1000);
		assertEquals(1, map.mViewFlipper.getDisplayedChild());
		assertTrue(map.actionBar.isShowing());
		Dialog language = ShadowDialog.getLatestDialog();
		assertTrue(language.isShowing());
		assertNotNull(language.findViewById(R.id.radiogroup_chooselanguage));
		assertFalse(Preferences.getFirstLaunch(map));
	}
}
