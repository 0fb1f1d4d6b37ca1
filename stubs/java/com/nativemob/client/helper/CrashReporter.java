// Stands in for the nativemob SDK's CrashReporter: there is no crash server to report to.
package com.nativemob.client.helper;

import android.content.Context;

public final class CrashReporter {

	private CrashReporter() {
	}

	public static void report(Context context) {
	}
}
