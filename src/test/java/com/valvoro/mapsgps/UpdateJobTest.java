/*
 * Tests the app-update check: drawer row 2 starts Getupdate_AsyncTask with a progress dialog, the
 * activity also runs the check by itself after launch, and there is an alert when offline. The
 * version comparison is driven through onPostExecute with set server versions, and
 * GetUpdateVersion is checked parsing the store page. GetUpdateVersion.version is static, so setUp
 * clears it.
 */
package com.valvoro.mapsgps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The update check from the drawer and by itself, its version comparison and the store page. */
@RunWith(RobolectricTestRunner.class)
public class UpdateJobTest {

	@Before
	public void setUp() throws Exception {
		MapTestSupport.freshApp();
		GetUpdateVersion.version = null;
	}

	@Test
	public void drawerCheckShowsProgressThenNewerVersionWhoseUpdateOpensStore() {
		StandardRouteFinderActivity map = MapTestSupport.launchMap();
		// Row 2 of the drawer starts the update check, which first shows a progress dialog.
		map.mDrawerList.performItemClick(null, 2, 2);
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress instanceof ProgressDialog && progress.isShowing());
		MapTestSupport.idle(2000);
		assertFalse(progress.isShowing());
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(map.getString(R.string.text_Update_NewVersion, "2.1"), shadowOf(alert).getMessage().toString());
		// The positive button opens the app_play_text address.
		alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Uri.parse(map.getString(R.string.app_play_text)), shadowOf(map).getNextStartedActivity().getData());
	}

	@Test
	public void checksByItselfAfterThirtySecondsAndOfflineDrawerRowAlerts() {
		StandardRouteFinderActivity map = MapTestSupport.launchMap();
		String newer = map.getString(R.string.text_Update_NewVersion, "2.1");
		assertNotEquals(newer, latestMessage());
		// launchMap has already run 10 s; 20 s more reaches thirty seconds after launch, when the
		// check runs by itself, and it shows no progress dialog.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
		MapTestSupport.idle(2000);
		assertEquals(newer, latestMessage());
		assertFalse(ShadowDialog.getLatestDialog() instanceof ProgressDialog);

		// With no active network, the drawer row only shows the no-internet alert.
		shadowOf((ConnectivityManager) map.getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(false);
		map.mDrawerList.performItemClick(null, 2, 2);
		assertEquals(map.getString(R.string.text_Internet_NotAvailable), latestMessage());
	}

	@Test
	public void newerOnlyWhenServerVersionIsHigherThanAppVersion() {
		// Built without launchMap's idling, so the automatic check has not run yet.
		StandardRouteFinderActivity map = Robolectric.buildActivity(StandardRouteFinderActivity.class).setup().get();
		String upToDate = map.getString(R.string.text_Update_StatusMsg);
		// Missing trailing parts count as equal: "1" gives the same verdict as "1.0", while
		// "1.0.1" is newer, as are "1.1" and "2".
		assertEquals(upToDate, verdict(map, "1.0"));
		// The result clears leftmenu_CheckUpdate, which is why verdict sets it again before each
		// check.
		assertFalse(map.leftmenu_CheckUpdate);
		assertEquals(upToDate, verdict(map, "1"));
		assertEquals(upToDate, verdict(map, "0.9"));
		assertEquals(upToDate, verdict(map, "0.9.1"));
		for (String newer : new String[] { "1.1", "2", "1.0.1" })
			assertEquals(map.getString(R.string.text_Update_NewVersion, newer), verdict(map, newer));
	}

	@Test
	public void unreadableServerVersionClosesTheProgressDialog() {
		Robolectric.buildActivity(StandardRouteFinderActivity.class).setup();
		// The activity launch sets the static mapObject, whose flag marks this as a drawer check
		// with a progress dialog.
		StandardRouteFinderActivity.mapObject.leftmenu_CheckUpdate = true;
		Getupdate_AsyncTask task = new Getupdate_AsyncTask();
		task.onPreExecute();
		assertTrue(task.mProgressDialog.isShowing());
		// An unreadable version still closes the progress dialog.
		task.version = "Not Found";
		task.onPostExecute(null);
		assertFalse(task.mProgressDialog.isShowing());
	}

	@Test
	public void storePageGivesWhatsNewNameAndFirstSoftwareVersion() throws Exception {
		GetUpdateVersion store = new GetUpdateVersion();
		// The constructor reads the store page, and getResult gives its whats-new text.
		assertEquals("Faster route search.", store.getResult());
		assertEquals("Route Finder Map", GetUpdateVersion.Appname);
		assertEquals("2.1", GetUpdateVersion.version);
		// ParseVersion returns whatsNewHTML and takes the first softwareVersion in additionalInfo,
		// so "3.0" wins over "4.0".
		assertEquals("new", store.ParseVersion("{appName:a,whatsNewHTML:new,additionalInfo:[{size:1},{softwareVersion:'3.0'},{softwareVersion:'4.0'}]}"));
		assertEquals("3.0", GetUpdateVersion.version);
		// Without any softwareVersion, version keeps its earlier value.
		store.ParseVersion("{appName:a,whatsNewHTML:new,additionalInfo:[{size:1}]}");
		assertEquals("3.0", GetUpdateVersion.version);
		assertNull(store.ParseVersion(null));
	}

	/** The alert that the check's result shows for a server version, as a drawer check. */
	private static String verdict(StandardRouteFinderActivity map, String serverVersion) {
		Getupdate_AsyncTask task = new Getupdate_AsyncTask();
		task.version = serverVersion;
		map.leftmenu_CheckUpdate = true;
		task.onPostExecute(null);
		return latestMessage();
	}

	private static String latestMessage() {
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		// Null when no alert has been shown yet.
		return alert == null ? null : shadowOf(alert).getMessage().toString();
	}
}
