package com.valvoro.mapsgps;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.valvoro.maprouteview.Preferences;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import stubserver.StubWebServer;

/**
 * Shared steps of the tests: a clean start, the map activity past its loading screen, touches on
 * the map's view, and running the main looper while background tasks finish.
 */
public final class MapTestSupport {

	/** AsyncTasks handed to the background and not yet finished. */
	private static final AtomicInteger working = new AtomicInteger();
	private static final Executor background = Executors.newSingleThreadExecutor();

	private MapTestSupport() {
	}

	/**
	 * Starts the stand-in web server, runs AsyncTasks on one counted background thread and drops
	 * the preferences and map the app keeps in statics, which outlive one test in Robolectric's
	 * class loader.
	 */
	public static void freshApp() throws Exception {
		StubWebServer.start();
		ShadowPausedAsyncTask.overrideExecutor(task -> {
			working.incrementAndGet();
			background.execute(() -> {
				try {
					task.run();
				} finally {
					working.decrementAndGet();
				}
			});
		});
		for (String name : new String[] { "mINSTANCE", "mEDITORINSTANCE" }) {
			Field field = Preferences.class.getDeclaredField(name);
			field.setAccessible(true);
			field.set(null, null);
		}
		StandardRouteFinderActivity.mapObject = null;
		StandardRouteFinderActivity.Route_No = 0;
	}

	/** The map activity as the app opens it, run past its loading screen (9 s without a fix). */
	static StandardRouteFinderActivity launchMap() {
		ActivityController<StandardRouteFinderActivity> controller = Robolectric.buildActivity(StandardRouteFinderActivity.class).setup();
		idle(10000);
		return controller.get();
	}

	/** Runs the main looper for the given time, letting AsyncTasks on other threads finish first. */
	static void idle(long millis) {
		long end = SystemClock.uptimeMillis() + millis;
		do {
			settle();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(500, Math.max(0, end - SystemClock.uptimeMillis()))));
		} while (SystemClock.uptimeMillis() < end);
		settle();
	}

	/** Runs the main looper until no AsyncTask is left working (waiting in real time, bounded). */
	static void settle() {
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (working.get() == 0)
				break;
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	static View mapView(StandardRouteFinderActivity activity) {
		return ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map)).getView();
	}

	static Point screenPoint(StandardRouteFinderActivity activity, LatLng place) {
		return activity.mapView.getProjection().toScreenLocation(place);
	}

	/** A tap on the map's view at the given point. */
	static void tap(StandardRouteFinderActivity activity, Point point) {
		View view = mapView(activity);
		touch(view, MotionEvent.ACTION_DOWN, point);
		touch(view, MotionEvent.ACTION_UP, point);
		settle();
	}

	/** A press held past the long-press timeout on the map's view, then lifted. */
	static void longPress(StandardRouteFinderActivity activity, Point point) {
		View view = mapView(activity);
		touch(view, MotionEvent.ACTION_DOWN, point);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
		touch(view, MotionEvent.ACTION_UP, point);
		settle();
	}

	static void touch(View view, int action, Point point) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, point.x, point.y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}
}
