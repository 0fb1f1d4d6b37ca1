// Stand-in for the Google Play services Maps API class UiSettings.
package com.google.android.gms.maps;

/** Keeps the map's control flags; no controls are drawn. */
public final class UiSettings {
	private boolean zoomControlsEnabled = true, mapToolbarEnabled = true;

	UiSettings() {
	}

	public boolean isZoomControlsEnabled() {
		return zoomControlsEnabled;
	}

	public void setZoomControlsEnabled(boolean enabled) {
		zoomControlsEnabled = enabled;
	}

	public boolean isMapToolbarEnabled() {
		return mapToolbarEnabled;
	}

	public void setMapToolbarEnabled(boolean enabled) {
		mapToolbarEnabled = enabled;
	}
}
