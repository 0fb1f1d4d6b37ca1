// Stand-in for the Google Play services Maps API class UiSettings.
package com.google.android.gms.maps;

/** Keeps the map's control flags; no controls are drawn. */
public final class UiSettings {
	private boolean zoomControlsEnabled = true, mapToolbarEnabled = true;

	UiSettings() {
	}

	public void setZoomControlsEnabled(boolean enabled) {
		zoomControlsEnabled = enabled;
	}

	public void setMapToolbarEnabled(boolean enabled) {
		mapToolbarEnabled = enabled;
	}
}
