// Stands in for Google Play services' GoogleApiClient: a connected flag, no services app behind it.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;

public class GoogleApiClient {

	private boolean connected;

	public interface ConnectionCallbacks {
		void onConnected(Bundle connectionHint);

		void onConnectionSuspended(int cause);
	}

	public interface OnConnectionFailedListener {
		void onConnectionFailed(ConnectionResult result);
	}

	public static final class Builder {

		private boolean autoManage;

		public Builder(Context context) {
		}

		public Builder addApi(Api api) {
			return this;
		}

		/** The client is connected as soon as it is built; connecting never fails here. */
		public Builder enableAutoManage(FragmentActivity activity, int clientId,
				OnConnectionFailedListener unresolvedConnectionFailedListener) {
			autoManage = true;
			return this;
		}

		public GoogleApiClient build() {
			GoogleApiClient client = new GoogleApiClient();
			if (autoManage)
				client.connect();
			return client;
		}
	}

	/** Connects at once: isConnected() is true when this returns. */
	public void connect() {
		connected = true;
	}

	public void disconnect() {
		connected = false;
	}

	public boolean isConnected() {
		return connected;
	}
}
