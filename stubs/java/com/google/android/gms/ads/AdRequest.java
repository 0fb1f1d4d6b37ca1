// Stands in for Google Play services' AdRequest: what an ad request names; no ad network reads it.
package com.google.android.gms.ads;

import android.location.Location;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the real AdRequest, this stub has no getters: the location and test devices sit in
 * package-private fields.
 */
public final class AdRequest {

	public static final int ERROR_CODE_INTERNAL_ERROR = 0;
	public static final int ERROR_CODE_INVALID_REQUEST = 1;
	public static final int ERROR_CODE_NETWORK_ERROR = 2;
	public static final int ERROR_CODE_NO_FILL = 3;

	final Location location;
	final List<String> testDevices;

	private AdRequest(Builder builder) {
		location = builder.location;
		testDevices = new ArrayList<String>(builder.testDevices);
	}

	public static final class Builder {

		private Location location;
		private final List<String> testDevices = new ArrayList<String>();

		public Builder setLocation(Location location) {
			this.location = location;
			return this;
		}

		public Builder addTestDevice(String deviceId) {
			testDevices.add(deviceId);
			return this;
		}

		public AdRequest build() {
			return new AdRequest(this);
		}
	}
}
