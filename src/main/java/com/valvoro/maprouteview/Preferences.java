/*
 * Static getters and setters over one private SharedPreferences file. Each getter reads a key with
 * a default from Preference_constants, and each setter puts a value and commits it synchronously.
 * The SharedPreferences object and its Editor are cached in static fields on first use, so the
 * Context passed to any later call is ignored, and all setters share the same editor.
 */
package com.valvoro.maprouteview;

import android.content.Context;
import android.content.SharedPreferences;

public class Preferences implements Preference_constants {
    /**
     * Built from the first caller's Context and kept for the life of the process.
     */
    private static SharedPreferences mINSTANCE;
    private static SharedPreferences.Editor mEDITORINSTANCE;

    private static SharedPreferences getInstance(Context ctx) {

        if (mINSTANCE == null) {
            mINSTANCE = ctx.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
        }

        return mINSTANCE;
    }

    /**
     * Built once from the cached instance. Every setter chains put with commit, so no change stays
     * pending between calls.
     */
    private static SharedPreferences.Editor getEditorInstance(Context ctx) {
        if (mEDITORINSTANCE == null) {
            mEDITORINSTANCE = getInstance(ctx).edit();
        }
        return mEDITORINSTANCE;
    }

    /**
     * Returns 0 until a count is saved. AdData_AsyncTask divides this value by the ad ratio, so an
     * unsaved count counts as a match.
     */
    public static int getAppLoadedCount(Context ctx) {
        return getInstance(ctx).getInt(PREF_APPLOADCOUNT, PREF_DEFAULT_INT);
    }

    public static void saveAppLoadedCount(Context ctx, int aAppLoadedCount) {
        getEditorInstance(ctx).putInt(PREF_APPLOADCOUNT, aAppLoadedCount).commit();
    }




    /**
     * Defaults to true, so a fresh install reads as a first launch until false is saved.
     */
    public static boolean getFirstLaunch(Context ctx) {
        return getInstance(ctx).getBoolean(PREF_FIRSTLAUNCH, PREF_DEFAULT_TRUE);
    }

    public static void saveFirstLaunch(Context ctx, boolean aFirstLaunch) {
        getEditorInstance(ctx).putBoolean(PREF_FIRSTLAUNCH, aFirstLaunch).commit();
    }


    /**
     * Returns null when no language was ever saved. CustomDialogManager then falls back to the
     * device language code.
     */
    public static String getSelectedLanguage(Context ctx) {
        return getInstance(ctx).getString(PREF_SELECTED_LANGUAGE, PREF_DEFAULT_NULL);
    }

    public static void saveSelectedLanguage(Context ctx, String aLanguage) {
        getEditorInstance(ctx).putString(PREF_SELECTED_LANGUAGE, aLanguage).commit();
    }


    /**
     * Defaults to "en" when unset, and the name getter below defaults to "English".
     */
    public static String getDeviceLanguageCode(Context ctx) {
        return getInstance(ctx).getString(PREF_DEVICE_LANGUAGE_CODE,
                PREF_DEFAULT_DEVICE_LANGUAGE_CODE);
    }

    public static void saveDeviceLanguageCode(Context ctx, String aLanguageCode) {
        getEditorInstance(ctx).putString(PREF_DEVICE_LANGUAGE_CODE, aLanguageCode).commit();
    }


    public static String getDeviceLanguageName(Context ctx) {
        return getInstance(ctx).getString(PREF_DEVICE_LANGUAGE_NAME,
                PREF_DEFAULT_DEVICE_LANGUAGE_NAME);
    }

    public static void saveDeviceLanguageName(Context ctx, String aLanguageName) {
        getEditorInstance(ctx).putString(PREF_DEVICE_LANGUAGE_NAME, aLanguageName).commit();
    }

    /**
     * Uses its own key, separate from the plain load count, and also defaults to 0.
     */
    public static int getAppLoadedCountforAdRemoval(Context ctx) {
        return getInstance(ctx).getInt(PREF_APPLOADCOUNT_ADREMOVAL_ALERT, PREF_DEFAULT_INT);
    }

    public static void saveAppLoadedCountforAdRemoval(Context ctx, int aAppLoadedCount) {
        getEditorInstance(ctx).putInt(PREF_APPLOADCOUNT_ADREMOVAL_ALERT, aAppLoadedCount).commit();
    }


    /**
     * Stored under the swiping-alert key and defaults to false.
     */
    public static boolean getMainMap_Traffic_enabled(Context ctx) {
        return getInstance(ctx).getBoolean(PREF_SWIPING_ALERT_MESSAGE, PREF_DEFAULT_FALSE);
    }

    public static void setMainMap_Traffic_enabled(Context ctx, boolean aTrafficEnabled) {
        getEditorInstance(ctx).putBoolean(PREF_SWIPING_ALERT_MESSAGE, aTrafficEnabled).commit();
    }

    public static boolean getSubscriptionExpiryStatus(Context ctx) {
        return getInstance(ctx).getBoolean(PREF_SUBSCRIPTION_EXPIRY_STATUS, PREF_DEFAULT_FALSE);
    }

    public static void setSubscriptionExpiryStatus(Context ctx, boolean Message_enable) {
        getEditorInstance(ctx).putBoolean(PREF_SUBSCRIPTION_EXPIRY_STATUS, Message_enable).commit();
    }

    /**
     * Returns 0 when no date has been saved.
     */
    public static long getInfoDate_Subscription(Context ctx)
    {
        return getInstance(ctx).getLong(PREF_DATE_LONG, PREF_DEFAULT_LONG);
    }

    public static void saveInfoDate_Subscription(Context ctx, long aDate)
    {
        getEditorInstance(ctx).putLong(PREF_DATE_LONG, aDate).commit();
    }

}
