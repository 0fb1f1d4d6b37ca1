/*
 * Starts the NativeAPI SDK and crash reporting when the app is created, and lazily builds one
 * analytics Tracker per TrackerName, caching it for later calls. The SDK is started before the
 * crash reporter is registered.
 */
package com.valvoro.mapsgps;

import android.app.Application;
import android.util.Log;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.nativemob.client.NativeAPI;
import com.nativemob.client.helper.CrashReporter;

import java.util.HashMap;

public class DrivingRouteFinderGoogleAnalytics extends Application {

	private static final String PROPERTY_ID = "UA-00000000-0";

	public static int GENERAL_TRACKER = 0;

	// Enumeration to hold all trackers used by the application.
	public enum TrackerName {

		APP_TRACKER,

		GLOBAL_TRACKER,

		ECOMMERCE_TRACKER,

	}

	/**
	 * Cache of built trackers; only getTracker adds entries, at most one per name.
	 */
	public HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

	/**
	 * Synchronized so that concurrent first calls for a name build just one tracker. APP_TRACKER
	 * uses the property id, GLOBAL_TRACKER the global_tracker XML config, and any other name falls
	 * to the ecommerce config.
	 */
	public synchronized Tracker getTracker(TrackerName appTracker) {

		if (!mTrackers.containsKey(appTracker)) {

			Log.v("Splash", "Splash splash test");

			GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
			Log.v("Splash", "Splash splash test");

			Tracker t = (appTracker == TrackerName.APP_TRACKER) ? analytics
					.newTracker(PROPERTY_ID) :

			(appTracker == TrackerName.GLOBAL_TRACKER) ? analytics
					.newTracker(R.xml.global_tracker) :

			analytics.newTracker(R.xml.ecommerce_tracker);

			mTrackers.put(appTracker, t);
			Log.v("Splash", "Splash splash test");
		}
		return mTrackers.get(appTracker);
	}

	@Override
	protected void finalize() throws Throwable {

		// Stops a running worker only when NativeMobi is false, matching the setup path in
		// initSDK.
		if (!NativeAPI.NativeMobi) {
			try {
				if (NativeAPI.isWorkerRunning(this))
					NativeAPI.stopWorker(this);
			} catch (Throwable e) {
				throw e;
			}
		}
		super.finalize();

	}

	protected void initCrashReporter() {
		// Initialize crash reporter
		CrashReporter.report(this);
	}

	protected void initSDK() {

		// When NativeMobi is false, a running worker is stopped before setup so that startSDK
		// begins from a stopped worker. Otherwise the SDK is only started.
		if (!NativeAPI.NativeMobi) {
			try {
				if (NativeAPI.isWorkerRunning(this))
					NativeAPI.stopWorker(this);

				NativeAPI.setup(this);
				NativeAPI.startSDK(this);

			} catch (RuntimeException re) {
				throw re;
			}
		} else {
			NativeAPI.startSDK(this);
		}

	}

	@Override
	public void onCreate() {
		super.onCreate();
		initSDK();
		initCrashReporter();
	}
}
