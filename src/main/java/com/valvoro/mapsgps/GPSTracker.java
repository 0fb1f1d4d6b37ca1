package com.valvoro.mapsgps;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

/**
 * Listens to the GPS and network providers and hands each fix to the map.
 */
public class GPSTracker implements LocationListener {

    private static final long MIN_TIME_BW_UPDATES = 1000;
    private static final float MIN_DISTANCE_CHANGE_FOR_UPDATES = 1;
    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

    private LocationManager locationManager;
    /** The newest fix, or null before the first one. */
    Location location;

    public GPSTracker(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        location = getlastLocation();
    }

    /**
     * True when the GPS or the network provider is on.
     */
    public boolean canGetLocation() {
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * Requests updates, on the main looper, from each provider that is on.
     */
    public void setLocationsProvider() {
        for (String provider : PROVIDERS) {
            if (locationManager.isProviderEnabled(provider)) {
                locationManager.requestLocationUpdates(provider, MIN_TIME_BW_UPDATES,
                        MIN_DISTANCE_CHANGE_FOR_UPDATES, this, Looper.getMainLooper());
            }
        }
    }

    public void stopUsingGPS() {
        locationManager.removeUpdates(this);
    }

    /**
     * The newest last-known fix of the providers, or null.
     */
    public Location getlastLocation() {
        Location newest = null;
        for (String provider : PROVIDERS) {
            Location last = locationManager.getLastKnownLocation(provider);
            if (last != null && (newest == null || last.getTime() > newest.getTime())) {
                newest = last;
            }
        }
        return newest;
    }

    @Override
    public void onLocationChanged(Location location) {
        this.location = location;
        StandardRouteFinderActivity.mapObject.updeteLocationChanged(location);
    }

    /**
     * A provider change makes onResume fetch the route again.
     */
    @Override
    public void onProviderEnabled(String provider) {
        StandardRouteFinderActivity.mapObject.isNetworkorGPSChanged = true;
    }

    @Override
    public void onProviderDisabled(String provider) {
        StandardRouteFinderActivity.mapObject.isNetworkorGPSChanged = true;
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }
}
