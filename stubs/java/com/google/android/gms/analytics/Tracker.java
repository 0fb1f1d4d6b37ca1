// Stands in for Google Play services' Tracker: keeps and logs the hits it is sent.
package com.google.android.gms.analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {

	private final Context context;
	private final String trackingId;
	private String screenName;
	private final List<Map<String, String>> hits = new ArrayList<Map<String, String>>();
	private ExceptionReporter exceptionReporter;
	private Thread.UncaughtExceptionHandler previousHandler;

	Tracker(Context context, String trackingId) {
		this.context = context;
		this.trackingId = trackingId;
	}

	/** Named in every later hit as "&cd". */
	public void setScreenName(String screenName) {
		this.screenName = screenName;
	}

	/** Keeps the hit with the tracking id ("&tid") and screen name added. */
	public synchronized void send(Map<String, String> params) {
		Map<String, String> hit = new HashMap<String, String>(params);
		hit.put("&tid", trackingId);
		if (screenName != null)
			hit.put("&cd", screenName);
		hits.add(hit);
		Log.v("Tracker", "hit " + hit);
	}

	/** true puts an ExceptionReporter for this tracker in front of the default handler; false takes it out. */
	public synchronized void enableExceptionReporting(boolean enable) {
		if (enable && exceptionReporter == null) {
			previousHandler = Thread.getDefaultUncaughtExceptionHandler();
			exceptionReporter = new ExceptionReporter(this, previousHandler, context);
			Thread.setDefaultUncaughtExceptionHandler(exceptionReporter);
		} else if (!enable && exceptionReporter != null) {
			Thread.setDefaultUncaughtExceptionHandler(previousHandler);
			exceptionReporter = null;
		}
	}
}
