/*
 * Fetches an ad-frequency ratio from a fixed URL on a background thread, then, back on the UI
 * thread, compares it with the stored app-load count to decide whether the shared map activity
 * object should show ads.
 */
package com.valvoro.maprouteview;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import com.valvoro.mapsgps.StandardRouteFinderActivity;

public class AdData_AsyncTask extends AsyncTask<String, Void, String>
{
	ProgressDialog mProgressDialog;

	/********* constructor start ********/
	public AdData_AsyncTask()
	{
	}

	/********* constructor end ********/

	@Override
	protected void onPreExecute()
	{
	}

	@Override
	protected void onPostExecute(String result)
	{


		int mAppLoadedCount = Preferences.getAppLoadedCount(StandardRouteFinderActivity.mapObject);

		// A null or blank response shows no ads at all, not even through the fallback below.
		if (result != null && result.trim().length() != 0)
		{
			try
			{
				int app_opened = Integer.parseInt(result);
				// Ads show when the load count is a multiple of the ratio. For example, ratio 3
				// shows ads on loads 3, 6 and 9, and a stored count of 0 always matches.
				if (mAppLoadedCount % app_opened == 0)
				{

					StandardRouteFinderActivity.mapObject.show_ads(1);


				}
			} catch (Exception e)
			{
				e.printStackTrace();
				// A non-numeric response or a ratio of 0 throws and ends up here, which falls back
				// to every fifth load.
				if (mAppLoadedCount % 5 == 0)
				{
					StandardRouteFinderActivity.mapObject.show_ads(1);


				}
			}
		}


	}

	@Override
	protected String doInBackground(String... url)
	{
		String aPackagename = "drivingroutefinder";
		String str_URL = "http://ads.example/iphone/adnetwork/adsratio.php?appname="
									+ aPackagename + "&platform=android";


		XMLParser parser = new XMLParser();
		String xml = null;
		try
		{
			xml = parser.getXmlFromUrl(str_URL);
			// getting XML
			Log.i("Ad data is", xml);
		} catch (Exception e)
		{
			Log.w("Error get ad value", "Message");
			e.printStackTrace();
		}
		return xml;

	}


}
