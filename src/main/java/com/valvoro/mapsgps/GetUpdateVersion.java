/*
 * Fetches the app's details as JSON through Request and parses out the app name, the what's-new
 * HTML and the first softwareVersion in additionalInfo. The results are stored in the public
 * static fields.
 */
package com.valvoro.mapsgps;

import com.valvoro.maprouteview.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetUpdateVersion {
	private final String URL_GET_APP_DETAILS = "http://api.playstoreapi.com/v1.1/apps/com.valvoro.mapsgps";

	private String url = URL_GET_APP_DETAILS;

	public static String version = null;
	public static String Appname = null;
	public static String WhatsNew = null;

	public String getResult() {

		Request request = new Request(url);
		String responce = request.sendRequest();

		try {

			// On JSONException the stack trace is printed and WhatsNew keeps its previous value,
			// which is what gets returned.
			WhatsNew = ParseVersion(responce);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return WhatsNew;

	}

	public String ParseVersion(String result) throws JSONException {

		if (result != null) {

			JSONObject jobj = new JSONObject(result);
			Appname = jobj.getString("appName");
			// This local shadows the static field, which only getResult assigns.
			String WhatsNew = jobj.getString("whatsNewHTML");
			JSONArray listenerArray = jobj.getJSONArray("additionalInfo");
			
			// Stops at the first entry that has a softwareVersion; if none has one, version keeps
			// its old value.
			for (int i = 0; i < listenerArray.length(); i++) {
				 try
			       {
			       
				 version=listenerArray.getJSONObject(i).getString("softwareVersion");
				 break;
			       }
			       catch(Exception e)
			       {
			    	  // entry has no softwareVersion, try the next one
			       }

			}

			return WhatsNew;
		}
		
		// A null response returns null and leaves every static field untouched.
		return null;

	}

}
