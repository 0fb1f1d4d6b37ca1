// Stands in for the nativemob SDK's NativeAPI: keeps only whether its worker runs; shows no ads.
package com.nativemob.client;

import android.app.Activity;
import android.content.Context;

public final class NativeAPI {

	public static boolean NativeMobi = false;

	private static boolean workerRunning;

	private NativeAPI() {
	}

	public static boolean isWorkerRunning(Context context) {
		return workerRunning;
	}

	public static void stopWorker(Context context) {
		workerRunning = false;
	}

	/** Nothing to set up without an ad network. */
	public static void setup(Context context) {
	}

	public static void startSDK(Context context) {
		workerRunning = true;
	}

	public static void showAdaptiveInterstitial(Activity activity) {
	}

	public static void showInterstitialAdOnLaunch(Activity activity) {
	}
}
