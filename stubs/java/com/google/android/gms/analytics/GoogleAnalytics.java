// Stands in for Google Play services' GoogleAnalytics: makes Trackers; nothing is sent anywhere.
package com.google.android.gms.analytics;

import android.app.Activity;
import android.content.Context;
import android.content.res.XmlResourceParser;

import org.xmlpull.v1.XmlPullParser;

public class GoogleAnalytics {

	private final Context context;

	private GoogleAnalytics(Context context) {
		this.context = context;
	}

	/** Holds no state of its own, so each call gets one bound to the given context. */
	public static GoogleAnalytics getInstance(Context context) {
		return new GoogleAnalytics(context);
	}

	public Tracker newTracker(String trackingId) {
		return new Tracker(context, trackingId);
	}

	/** A tracker for the property named by the resource's &lt;string name="ga_trackingId"&gt;. */
	public Tracker newTracker(int configResId) {
		String trackingId = null;
		try (XmlResourceParser parser = context.getResources().getXml(configResId)) {
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next())
				if (event == XmlPullParser.START_TAG && "ga_trackingId".equals(parser.getAttributeValue(null, "name")))
					trackingId = parser.nextText();
		} catch (Exception e) {
			throw new IllegalArgumentException("tracker configuration " + configResId, e);
		}
		return newTracker(trackingId);
	}

	/** No automatic screen tracking: nothing to do. */
	public void reportActivityStart(Activity activity) {
	}

	public void reportActivityStop(Activity activity) {
	}
}
