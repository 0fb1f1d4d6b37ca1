/*
 * Builds and shows the app's alert dialogs. Each method makes a new AlertDialog.Builder on the
 * given context, reads the button labels from string resources and shows the dialog at once. The
 * plain message dialogs all go through showAlertDialog, and the two settings prompts share
 * showSettingsAlert. Several buttons act through the static StandardRouteFinderActivity.mapObject.
 * The dialogs whose buttons finish the activity cast the context to Activity, so those callers
 * must pass an Activity.
 */
package com.valvoro.mapsgps;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * The app's AlertDialog.Builder dialogs. The Boolean status of the message dialogs is not shown.
 */
public class AlertDialogManager {

    /**
     * The message with an OK button.
     */
    public void showAlertDialog(Context context, String title, String message, Boolean status) {
        // A null listener on the positive button means a click only dismisses the dialog.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(context.getResources().getString(R.string.text_AlertOption_Ok), null)
                .show();
    }

    /**
     * Delegates unchanged, so info and route dialogs look exactly like showAlertDialog's; changing
     * that method changes all three.
     */
    public void showAlertDialogInfo(Context context, String title, String message, Boolean status) {
        showAlertDialog(context, title, message, status);
    }

    /**
     * Same pass-through as showAlertDialogInfo; the title and message alone tell the dialogs
     * apart.
     */
    public void showAlertDialogRoute(Context context, String title, String message, Boolean status) {
        showAlertDialog(context, title, message, status);
    }

    /**
     * No internet connection: Settings opens the network settings, Cancel closes.
     */
    public void showInternetAlertMessage(Context context) {
        // Both strings come from resources, and only the Settings action differs from
        // showGPSAlertMessage.
        showSettingsAlert(context, context.getResources().getString(R.string.text_Title_Attention),
                context.getResources().getString(R.string.text_Internet_NotAvailable), Settings.ACTION_WIRELESS_SETTINGS);
    }

    /**
     * Location is off: Settings opens the location settings, Cancel closes.
     */
    public void showGPSAlertMessage(Context context, String title, String message) {
        showSettingsAlert(context, title, message, Settings.ACTION_LOCATION_SOURCE_SETTINGS);
    }

    /**
     * context and settingsAction are final because the anonymous click listener below captures
     * them.
     */
    private void showSettingsAlert(final Context context, String title, String message, final String settingsAction) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(context.getResources().getString(R.string.text_AlertOption_Settings),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The intent carries only the Settings action, so whichever system
                                // screen handles that action opens over the app.
                                context.startActivity(new Intent(settingsAction));
                            }
                        })
                .setNegativeButton(context.getResources().getString(R.string.text_AlertOption_Cancel), null)
                .show();
    }

    /**
     * Google Maps is not available; OK finishes the activity.
     */
    public void showAlertDialogMap(final Context context) {
        // setCancelable(false) stops Back and outside taps from closing the dialog, so OK and its
        // finish() are the only way out.
        new AlertDialog.Builder(context)
                .setTitle(context.getResources().getString(R.string.text_Title_Attention))
                .setMessage(context.getResources().getString(R.string.text_GoogleMap_NotAvailable))
                .setCancelable(false)
                .setPositiveButton(context.getResources().getString(R.string.text_AlertOption_Ok),
                        new DialogInterface.OnClickListener() {
                            // The cast needs the context to be an Activity; any other Context
                            // throws ClassCastException when OK is tapped.
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ((Activity) context).finish();
                            }
                        })
                .show();
    }

    /**
     * A newer version is out; Update opens the store page, Later closes.
     */
    public void show_update_alert(Context context, String version) {
        // getString fills the message's format argument with version, so the text names the new
        // version.
        new AlertDialog.Builder(context)
                .setTitle(context.getResources().getString(R.string.text_Title_Info))
                .setMessage(context.getResources().getString(R.string.text_Update_NewVersion, version))
                .setPositiveButton(context.getResources().getString(R.string.text_AlertOption_Update),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The dialog holds no store link itself; the Update action is left
                                // to mapObject.updat_appVersion.
                                StandardRouteFinderActivity.mapObject.updat_appVersion();
                            }
                        })
                .setNegativeButton(context.getResources().getString(R.string.text_AlertOption_Later), null)
                .show();
    }

    /**
     * Asked when the map is tapped while a route shows. Yes clears the route and makes the tapped
     * point (mapObject.tempLatLng) the new start; No leaves everything as it was.
     */
    public void showAlertDialogClearRoute(Context context, String message, Boolean status) {
        new AlertDialog.Builder(context)
                .setTitle(context.getResources().getString(R.string.text_Title_Info))
                .setMessage(message)
                .setPositiveButton(context.getResources().getString(R.string.text_AlertOption_Yes),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The steps run in order: clear the map, move the start, save it,
                                // reset the search-marker flag, save it, and redraw last so
                                // redrawMap sees both new fields.
                                StandardRouteFinderActivity map = StandardRouteFinderActivity.mapObject;
                                map.clearMapview();
                                map.activeSourceLatLng = map.tempLatLng;
                                // The start is saved as "lat,lng" under startLocation; for example
                                // latitude 52.5 and longitude 13.4 are stored as "52.5,13.4".
                                // commit writes synchronously before the next step.
                                map.spLocationData.edit()
                                        .putString("startLocation", map.activeSourceLatLng.latitude + "," + map.activeSourceLatLng.longitude)
                                        .commit();
                                // The field and its saved copy under "searchmarker" are set
                                // together, so the stored flag matches the in-memory one.
                                map.isSearchMarker = false;
                                map.spLocationData.edit()
                                        .putBoolean("searchmarker", map.isSearchMarker)
                                        .commit();
                                map.redrawMap();
                            }
                        })
                .setNegativeButton(context.getResources().getString(R.string.text_AlertOption_No), null)
                .show();
    }

    /**
     * Shown on Back from the map: Rate opens the store page, Exit finishes the activity, Later
     * closes.
     */
    public void rate_us_dialog(final Context context) {
        // The dialog has three buttons: positive rates, negative exits and neutral only dismisses.
        new AlertDialog.Builder(context)
                .setTitle(context.getResources().getString(R.string.text_Rate_Title))
                .setMessage(context.getResources().getString(R.string.text_Rate_Message))
                .setPositiveButton(context.getResources().getString(R.string.text_AlertOption_Rate),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The store address comes from the app_play_text resource;
                                // ACTION_VIEW lets the system pick the app that opens that URI.
                                context.startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse(context.getResources().getString(R.string.app_play_text))));
                            }
                        })
                .setNegativeButton(context.getResources().getString(R.string.text_AlertOption_Exit),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ((Activity) context).finish();
                            }
                        })
                .setNeutralButton(context.getResources().getString(R.string.text_AlertOption_Later), null)
                .show();
    }

    /**
     * The ad-removal purchase prompt: Yes starts the (not rebuilt) purchase, No closes.
     */
    public void showIAPAlertMessage(Context context, String title, String message) {
        // Only Yes acts; No has a null listener and just dismisses.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(context.getResources().getString(R.string.text_AlertOption_Yes),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The purchase is delegated to mapObject.AdRemovalButtonClicked,
                                // so this dialog keeps no purchase state.
                                StandardRouteFinderActivity.mapObject.AdRemovalButtonClicked();
                            }
                        })
                .setNegativeButton(context.getResources().getString(R.string.text_AlertOption_No), null)
                .show();
    }
}
