/*
 * Names the shared-preferences file, its keys, and the fallback values that Preferences returns
 * when a key is absent.
 */
package com.valvoro.maprouteview;

public interface Preference_constants {
	String SHARED_PREFERENCES_NAME = "myprefrences_drf";
	/**
	 * With a null default, getSelectedLanguage returns null until a language is saved.
	 */
	String PREF_DEFAULT_NULL = null;
	String PREF_DEFAULT_DEVICE_LANGUAGE_NAME = "English";
	String PREF_DEFAULT_DEVICE_LANGUAGE_CODE = "en";
	boolean PREF_DEFAULT_FALSE = false;
	boolean PREF_DEFAULT_TRUE = true;
	int PREF_DEFAULT_INT = 0;
	long PREF_DEFAULT_LONG = 0;
	String PREF_FIRSTLAUNCH = "Driving_Route_Finder_firstload";
	String PREF_APPLOADCOUNT = "apploadcount";
	String PREF_APPLOADCOUNT_ADREMOVAL_ALERT = "apploadcount_adremoval_alert";	
	String PREF_DATE_LONG = "Date_Long";
	String PREF_SELECTED_LANGUAGE = "language_code";
	String PREF_DEVICE_LANGUAGE_CODE = "device_language_code";
	String PREF_DEVICE_LANGUAGE_NAME = "device_language_name";	
	/**
	 * Preferences reads and writes the main-map traffic flag under this key.
	 */
	String PREF_SWIPING_ALERT_MESSAGE = "Swiping_Message_visible";	
	String PREF_SUBSCRIPTION_EXPIRY_STATUS="subscription_expiry";

}
