package com.valvoro.mapsgps;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.valvoro.maprouteview.Request;

public class Getupdate_AsyncTask extends AsyncTask<String, Void, Void> {

	Context mContext = StandardRouteFinderActivity.mapObject;
	AlertDialogManager alert = new AlertDialogManager();
	String version;
	ProgressDialog mProgressDialog;

	/**
	 * Compares the fetched version with appVersionName segment by segment; a non-numeric segment
	 * makes parseInt throw, is logged below and the progress dialog is dismissed.
	 */
	protected void onPostExecute(Void result) {

		try {
		Log.e("Getupdate_AsyncTask", "sucess Preexected");

		String cur_version = mContext.getResources().getString(
				R.string.appVersionName);

		if(version !=null){
		String[] currentversion = cur_version.trim().split("\\.");

		String[] web_version = version.trim().split("\\.");

		Log.v("test", version + " " + web_version.length + " " + cur_version
				+ "" + currentversion.length);

		int[] versionCurrent = new int[currentversion.length];
		int[] versionCWeb = new int[web_version.length];

		boolean updatecheck = false;

		for (int a = 0; a < currentversion.length; a++) {

			versionCurrent[a] = Integer.parseInt(currentversion[a]);

		}

		for (int a = 0; a < web_version.length; a++) {

			versionCWeb[a] = Integer.parseInt(web_version[a]);

		}

		// Current has more segments: only the shared ones are compared, and the first that differs
		// decides, so web 1.2 against current 1.2.1 shows no update.
		if (versionCurrent.length > versionCWeb.length) {
			for (int a = 0; a < versionCWeb.length; a++) {

				if ((versionCWeb[a]) > (versionCurrent[a])) {
					updatecheck = true;
					break;
				} else if ((versionCWeb[a]) < (versionCurrent[a])) {
					break;
				}
			}

		} else if (versionCurrent.length < versionCWeb.length) {

			// Web has more segments: an update is flagged at a larger segment or on reaching the last
			// current one with all equal, e.g. 1.2 against 1.2.1; a smaller segment stops the check.
			for (int a = 0; a < versionCurrent.length; a++) {

				if ((versionCWeb[a]) > (versionCurrent[a])) {
					updatecheck = true;
					break;
				} else if ((versionCWeb[a]) < (versionCurrent[a])) {
					break;
				} else if ((a + 1) == versionCurrent.length) {

					updatecheck = true;
					break;

				}
			}

		} else {

			// Equal lengths: the first segment that differs decides, e.g. current 2.0 against web
			// 2.1 flags an update and current 3.0 against web 2.5 does not.
			for (int a = 0; a < versionCWeb.length; a++) {

				if ((versionCWeb[a]) > (versionCurrent[a])) {
					updatecheck = true;
					break;
				} else if ((versionCWeb[a]) < (versionCurrent[a])) {
					break;
				}
			}

		}

		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();

		}

		if (updatecheck == true) {

			alert.show_update_alert(mContext, version);

		} else if(StandardRouteFinderActivity.mapObject.leftmenu_CheckUpdate) {
			alert.showAlertDialog(
					mContext,
					mContext.getResources().getString(R.string.text_Title_Info),
					mContext.getResources().getString(
							R.string.text_Update_StatusMsg), true);

			StandardRouteFinderActivity.mapObject.leftmenu_CheckUpdate=false;
		}
		
		

	}else{
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();

		}
	}
	} catch (Exception e) {
		Log.e("PostExecute error", " " + e);
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
	}

	}

	protected void onPreExecute() {
		
		try {

			// The progress dialog appears only for a menu-started check; other checks run without
			// it.
			if(StandardRouteFinderActivity.mapObject.leftmenu_CheckUpdate){
		mProgressDialog = new ProgressDialog(mContext);
		mProgressDialog.setMessage(mContext
				.getString(R.string.text_ProgressBar_Loading));
		mProgressDialog.setCancelable(false);
		mProgressDialog.show();
		Log.e("PB", "Progress bar showed........");
			}

		
		} catch (Exception e) {
			Log.e("Pre Exception Error", " " + e);
		}
	}

	@Override
	protected Void doInBackground(String... arg0) {

		 Request request;
		// "allStore" queries the googleplay feed; any other store name queries the samsung feed.
		if(mContext.getResources().getString(R.string.storeName_text).equals("allStore")){
			request= new Request(
					"http://updates.example/iphone/versioninfo.php?appname=drivingroutefinder&storename=googleplay");
		}else{
			request= new Request(
					"http://updates.example/iphone/versioninfo.php?appname=drivingroutefinder&storename=samsung");
		}
		

		// The raw response is stored as is; a null here makes onPostExecute only dismiss the
		// dialog.
		this.version = request.sendRequest();

		return null;
	}

}
