package com.valvoro.mapsgps;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

public class SplashActivity extends Activity {

	/** Runs the services check; onDestroy drops a check still pending. */
	Handler h;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash_layout);

		// Get the dimensions of the display for resizing the image
		DisplayMetrics dm = getResources().getDisplayMetrics();

		int sW = dm.widthPixels;
		int sH = dm.heightPixels;

		// Get linear layout
		LinearLayout lLay = (LinearLayout) findViewById(R.id.LinearLayout_splash);

		// ImageView
		ImageView iVW = new ImageView(SplashActivity.this);
		iVW.setBackgroundResource(R.drawable.splash);
		iVW.setScaleType(ImageView.ScaleType.CENTER);

		// Image box is two-thirds of screen width by one tenth of its height, e.g. 1080x1920 gives
		// 720x192.
		LinearLayout.LayoutParams lLPF = new LinearLayout.LayoutParams(
				(int) (sW / 1.5), sH / 10);

		// add the image view
		lLay.addView(iVW, lLPF);

		h = new Handler();
		// Runs on the main thread after 500 ms, so the splash is visible before the services
		// check.
		h.postDelayed(new Runnable() {

			public void run() {
				Log.d("check", "splash removed");
				try {
					// Check that Google Play services are available before opening the map
					int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getBaseContext());
					// SUCCESS means Play services are usable; otherwise dismissing the error dialog
					// closes the splash.
					if (status != ConnectionResult.SUCCESS) {
						Log.d("check", "maps v2 Status" + status);
						int requestCode = 10;
						Dialog dialog = GooglePlayServicesUtil.getErrorDialog(status,
								SplashActivity.this, requestCode);
						dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

							public void onDismiss(DialogInterface dialog) {
								finish();
							}
						});
						dialog.show();
					} else {
						// Throws if the maps class is absent, which goes to the alert below
						// instead of opening the map.
						Class.forName("com.google.android.gms.maps.GoogleMap");
						Intent i = new Intent(SplashActivity.this,
								StandardRouteFinderActivity.class);
						startActivity(i);

						// destroy Splash
						finish();
					}
				} catch (Exception e) {
					AlertDialogManager alertD = new AlertDialogManager();
					alertD.showAlertDialogMap(SplashActivity.this);
					e.printStackTrace();
				}

			}
		}, 500);// splash duration
	}

	public void onDestroy() {
		super.onDestroy();
		h.removeCallbacksAndMessages(null);
	}

	/**
	 * Back is ignored so the splash cannot be left before the check runs.
	 */
	public void onBackPressed() {

		// Splash should pass back pressed
	}

}
