// Stands in for Google Play services' ExceptionReporter: sends a fatal exception hit, then hands the exception on.
package com.google.android.gms.analytics;

import android.content.Context;

public class ExceptionReporter implements Thread.UncaughtExceptionHandler {

	private final Tracker tracker;
	private final Thread.UncaughtExceptionHandler originalHandler;
	private final StandardExceptionParser parser;

	public ExceptionReporter(Tracker tracker, Thread.UncaughtExceptionHandler originalHandler,
			Context context) {
		this.tracker = tracker;
		this.originalHandler = originalHandler;
		parser = new StandardExceptionParser(context, null);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable throwable) {
		tracker.send(new HitBuilders.ExceptionBuilder()
				.setDescription(parser.getDescription(thread.getName(), throwable))
				.setFatal(true).build());
		if (originalHandler != null)
			originalHandler.uncaughtException(thread, throwable);
	}
}
