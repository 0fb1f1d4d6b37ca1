/*
 * Checks the map screen's ads for a user who has not paid, by seeding launch counters in
 * Preferences before the activity starts. On a later launch, the load count goes up, one ad shows,
 * the view flipper leaves the loading child, and an ad-removal alert appears. A launch that is
 * paused holds its ad until resume. A first launch shows no ad and brings up a purchase prompt
 * only after thirty minutes.
 */
package com.valvoro.mapsgps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import com.valvoro.maprouteview.Preferences;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Ads for the allStore build, unpaid: the launch ads, the ad before a screen, and the ad-removal prompts. */
@RunWith(RobolectricTestRunner.class)
public class AdsJobTest {

	@Before
	public void setUp() throws Exception {
		MapTestSupport.freshApp();
	}

	@Test
	public void laterLaunchShowsLoadingAdRemovalAlertAndAnAdBeforeAScreenOnceTenClicksPassed() {
		Context app = RuntimeEnvironment.getApplication();
		// With first launch marked done and the count seeded at 1, this start is counted as the
		// second load, which the assert below reads back as 2.
		Preferences.saveFirstLaunch(app, false);
		Preferences.saveAppLoadedCount(app, 1);
		// With the ad-removal count seeded at 3, this start shows the ad-removal alert and resets
		// that count to 0.
		Preferences.saveAppLoadedCountforAdRemoval(app, 3);
		StandardRouteFinderActivity map = MapTestSupport.launchMap();
		assertEquals(2, Preferences.getAppLoadedCount(map));
		assertEquals(1, map.AdShownCount);
		assertEquals(1, map.mViewFlipper.getDisplayedChild());
		assertEquals(View.VISIBLE, map.rl_StartMarkerInfo.getVisibility());
		AlertDialog removal = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(map.getString(R.string.text_AdRemovalIAPAlert), shadowOf(removal).getMessage().toString());
		assertEquals(0, Preferences.getAppLoadedCountforAdRemoval(map));
		removal.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		// The first menu click after launch shows an ad before the about screen, so AdShownCount
		// reaches 2. The immediate second click shows none, yet both clicks still open the screen.
		shadowOf(map).clickMenuItem(R.id.action_aboutus);
		MapTestSupport.settle();
		assertEquals(2, map.AdShownCount);
		assertEquals(AboutusActivity.class.getName(), shadowOf(map).getNextStartedActivity().getComponent().getClassName());
		shadowOf(map).clickMenuItem(R.id.action_aboutus);
		MapTestSupport.settle();
		assertEquals(2, map.AdShownCount);
		assertEquals(AboutusActivity.class.getName(), shadowOf(map).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void loadingAdWaitsWhileTheAppIsAwayAndShowsOnReturn() {
		Context app = RuntimeEnvironment.getApplication();
		Preferences.saveFirstLaunch(app, false);
		Preferences.saveAppLoadedCount(app, 1);
		// The activity is paused right after setup, so ten seconds of looper time leave it on
		// loading child 0. Only after resume does the held ad show and the flipper move on.
		ActivityController<StandardRouteFinderActivity> controller = Robolectric.buildActivity(StandardRouteFinderActivity.class).setup().pause();
		MapTestSupport.idle(10000);
		StandardRouteFinderActivity map = controller.get();
		assertEquals(0, map.mViewFlipper.getDisplayedChild());
		controller.resume();
		MapTestSupport.idle(2000);
		assertEquals(1, map.AdShownCount);
		assertEquals(1, map.mViewFlipper.getDisplayedChild());
	}

	@Test
	public void firstLaunchLoadsNoAdAndPromptsPurchaseAfterThirtyMinutes() {
		StandardRouteFinderActivity map = MapTestSupport.launchMap();
		assertEquals(1, Preferences.getAppLoadedCount(map));
		assertEquals(0, map.AdShownCount);
		assertFalse(map.interstitialAd.isLoaded());
		assertEquals(1, Preferences.getAppLoadedCountforAdRemoval(map));
		String purchase = map.getString(R.string.text_Ads_PurchaseMsg);
		// After twenty-nine minutes the purchase message has not appeared. The extra minute
		// reaches thirty, when it does.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(29));
		MapTestSupport.settle();
		assertNotEquals(purchase, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(purchase, shadowOf(prompt).getMessage().toString());
		// Accepting the prompt does not by itself make the user premium.
		prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(map.mIsPremium);
	}
}
