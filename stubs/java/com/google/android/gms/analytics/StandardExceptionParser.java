// Stands in for Google Play services' StandardExceptionParser: a short description of an exception.
package com.google.android.gms.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class StandardExceptionParser {

	private final List<String> packages = new ArrayList<String>();

	/** Stack frames in the app's package or in additionalPackages (may be null) are preferred. */
	public StandardExceptionParser(Context context, Collection<String> additionalPackages) {
		packages.add(context.getPackageName());
		if (additionalPackages != null)
			packages.addAll(additionalPackages);
	}

	/**
	 * "Exception (@Class:method:line) {thread}" for the root cause, at its first frame in one of
	 * the packages, else its top frame.
	 */
	public String getDescription(String threadName, Throwable t) {
		while (t.getCause() != null)
			t = t.getCause();
		StackTraceElement[] trace = t.getStackTrace();
		StackTraceElement frame = trace.length > 0 ? trace[0] : null;
		search: for (StackTraceElement e : trace)
			for (String p : packages)
				if (e.getClassName().startsWith(p + ".")) {
					frame = e;
					break search;
				}
		String where = frame == null ? "" : " (@" + frame.getClassName().substring(frame.getClassName().lastIndexOf('.') + 1)
				+ ":" + frame.getMethodName() + ":" + frame.getLineNumber() + ")";
		return t.getClass().getSimpleName() + where + " {" + threadName + "}";
	}
}
