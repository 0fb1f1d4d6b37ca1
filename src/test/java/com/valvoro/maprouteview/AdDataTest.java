/*
 * Checks how the ad ratio given to AdData_AsyncTask, together with the app-load count saved in
 * Preferences, decides whether the map activity loads its interstitial ad. Each check saves a load
 * count and gives the map a new InterstitialAd, so no earlier load carries over. It then delivers
 * the result and drains the main looper before reading isLoaded. The first test runs the task end
 * to end, and the second feeds replies straight to onPostExecute.
 */
package com.valvoro.maprouteview;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.gms.ads.InterstitialAd;
import com.valvoro.mapsgps.MapTestSupport;
import com.valvoro.mapsgps.StandardRouteFinderActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** AdData_AsyncTask, whose ad ratio from the server decides whether the map loads an ad. */
@RunWith(RobolectricTestRunner.class)
public class AdDataTest {

	private StandardRouteFinderActivity map;

	@Before
	public void setUp() throws Exception {
		MapTestSupport.freshApp();
		map = Robolectric.buildActivity(StandardRouteFinderActivity.class).setup().get();
	}

	@Test
	public void serverRatioShowsAdsOnMultiplesOfIt() throws Exception {
		Preferences.saveAppLoadedCount(map, 6);
		map.interstitialAd = new InterstitialAd(map);
		// get() waits for the background work, but the task's result is still handled on the main
		// looper, so the looper is idled before the check.
		new AdData_AsyncTask().execute().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(map.interstitialAd.isLoaded());
		// With a ratio of 3, a load count of 7 is not a multiple (7 % 3 = 1), so no ad is loaded.
		assertFalse(showsAds("3", 7));
	}

	@Test
	public void unusableRatioFallsBackToEveryFifthLoadAndNoReplyToNone() {
		// An unparseable ratio, and also 0, falls back to every fifth load: 10 and 5 give ads and
		// 7 (7 % 5 = 2) does not. A null or blank reply gives no ads at all.
		assertTrue(showsAds("x", 10));
		assertFalse(showsAds("x", 7));
		assertTrue(showsAds("0", 5));
		assertFalse(showsAds(null, 5));
		assertFalse(showsAds(" ", 5));
	}

	/** Whether the task's result, at that app-load count, makes the map load an ad. */
	private boolean showsAds(String reply, int loads) {
		Preferences.saveAppLoadedCount(map, loads);
		map.interstitialAd = new InterstitialAd(map);
		new AdData_AsyncTask().onPostExecute(reply);
		shadowOf(Looper.getMainLooper()).idle();
		return map.interstitialAd.isLoaded();
	}
}
