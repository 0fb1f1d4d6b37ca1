// Stands in for Google Play services' InterstitialAd: a blank ad that loads at once, no ad network.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {

	private final Handler handler = new Handler(Looper.getMainLooper());
	private String adUnitId;
	private AdListener adListener = new AdListener() {
	};
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	/** Posts the load on the main looper: the ad is loaded when onAdLoaded runs. */
	public void loadAd(AdRequest request) {
		handler.post(() -> {
			loaded = true;
			adListener.onAdLoaded();
		});
	}

	public boolean isLoaded() {
		return loaded;
	}

	/** A loaded ad posts onAdOpened, then onAdClosed, and is used up; otherwise nothing happens. */
	public void show() {
		if (!loaded)
			return;
		loaded = false;
		handler.post(() -> adListener.onAdOpened());
		handler.post(() -> adListener.onAdClosed());
	}
}
