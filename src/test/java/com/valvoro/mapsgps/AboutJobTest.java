package com.valvoro.mapsgps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The about screen. */
@RunWith(RobolectricTestRunner.class)
public class AboutJobTest {

	private StandardRouteFinderActivity map;

	@Before
	public void setUp() throws Exception {
		MapTestSupport.freshApp();
		map = MapTestSupport.launchMap();
	}

	/**
	 * Robolectric only records the start, so the recorded intent is built into a live activity
	 * here.
	 */
	private AboutusActivity openAbout() {
		shadowOf(map).clickMenuItem(R.id.action_aboutus);
		Intent next = shadowOf(map).getNextStartedActivity();
		assertEquals(AboutusActivity.class.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(AboutusActivity.class, next).setup().get();
	}

	/** Clicks the view with the given id and gives the address of the screen it opens. */
	private static String open(AboutusActivity about, View root, int id) {
		root.findViewById(id).performClick();
		return shadowOf(about).getNextStartedActivity().getDataString();
	}

	@Test
	public void aboutShowsTheAppAndItsLinks() {
		AboutusActivity about = openAbout();
		// The about screen's views are looked up by plain numeric ids, so these numbers must match
		// the ids that screen gives them.
		ViewGroup root = (ViewGroup) about.findViewById(1);
		assertEquals("Route Finder Map", ((TextView) root.getChildAt(0)).getText().toString());
		assertEquals("Version 1.0", ((TextView) root.getChildAt(1)).getText().toString());
		for (int store = 1361; store <= 1363; store++)
			assertEquals(View.VISIBLE, about.findViewById(store).getVisibility());
		assertEquals(about.getString(R.string.moreapp_play_text), open(about, root, 1361));
		about.findViewById(1344).performClick();
		// Sharing starts a chooser, so the shared text sits in the intent wrapped under
		// EXTRA_INTENT.
		Intent share = shadowOf(about).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(about.getString(R.string.share_all_text), share.getStringExtra(Intent.EXTRA_TEXT));
		Spanned website = (Spanned) ((TextView) about.findViewById(137)).getText();
		assertEquals("https://www.example.com", website.getSpans(0, website.length(), URLSpan.class)[0].getURL());
		assertEquals("fb://page/examplestudio", open(about, root, 138));
		// The like count is filled in after looper work, so the looper is settled before the text
		// is read.
		MapTestSupport.settle();
		assertEquals("1520" + about.getString(R.string.text_Facebook_Likes), ((TextView) about.findViewById(1343)).getText().toString());
		about.findViewById(1341).performClick();
		Dialog likeRate = ShadowDialog.getLatestDialog();
		assertTrue(likeRate.isShowing());
		assertEquals(about.getString(R.string.app_play_text), open(about, likeRate.getWindow().getDecorView(), 31));
		assertFalse(likeRate.isShowing());
		// Clicking remove-ads finishes the about screen. Setting mIsPremium on the map then hides
		// the button when the screen is opened again.
		View removeAds = about.removeadd_Button;
		assertEquals(View.VISIBLE, removeAds.getVisibility());
		removeAds.performClick();
		assertTrue(about.isFinishing());
		map.mIsPremium = true;
		assertEquals(View.GONE, openAbout().removeadd_Button.getVisibility());
	}
}
