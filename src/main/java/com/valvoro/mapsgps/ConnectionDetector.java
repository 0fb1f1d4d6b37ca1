/*
 * Checks network connectivity and location availability, and shows an alert dialog for whichever
 * is missing. The constructor takes the GPS tracker from StandardRouteFinderActivity.mapObject, so
 * that object must exist before a ConnectionDetector is built. Authentication_process uses its
 * type string to choose which checks run and stores the last internet result in isInternetPresent.
 */
package com.valvoro.mapsgps;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectionDetector {

    private Context _context;
    Boolean isInternetPresent = false;

    AlertDialogManager alert;
    GPSTracker gps;

    public ConnectionDetector(Context context)
    {
        this._context = context;
        alert = new AlertDialogManager();
        gps = StandardRouteFinderActivity.mapObject.gps;
    }
    /**
     * Returns true as soon as any network reported by getAllNetworkInfo is CONNECTED. It returns
     * false when the service or the list is missing, or when no network is connected.
     */
    public boolean isConnectingToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) _context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null)
                for (int i = 0; i < info.length; i++)
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }

        }
        return false;
    }
    /**
     * "net" runs only the internet check, "gps" runs only the location check, and any other value
     * runs both, so two alerts can appear in turn. The argument must not be null.
     */
    public void Authentication_process(String athType) {
        if (athType.equals("net")) {
            isInternetPresent = isConnectingToInternet();

            // check for Internet status
            if (!isInternetPresent) {
                // Internet Connection is not present

                alert.showInternetAlertMessage(_context);
            }
        } else if (athType.equals("gps")) {
            // Uses the tracker captured at construction, not a fresh read from mapObject.
            if (!gps.canGetLocation()) {
                alert.showGPSAlertMessage(_context, _context.getResources().getString(R.string.text_Title_Attention)
                        , _context.getResources().getString(R.string.text_Location_Diabled));
            }
        } else {
            isInternetPresent = isConnectingToInternet();
            // check for Internet status
            if (!isInternetPresent) {
                // Internet Connection is not present

                alert.showInternetAlertMessage(_context);
            }
            if (!gps.canGetLocation()) {
                alert.showGPSAlertMessage(_context, _context.getResources().getString(R.string.text_Title_Attention)
                        , _context.getResources().getString(R.string.text_Location_Diabled));
            }
        }
    }
}
