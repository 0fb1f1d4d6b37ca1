// Stand-in for the Google Play services Maps API's map view: a plain surface of one colour.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.google.android.gms.maps.model.Marker;

/**
 * The map's view. A tap gives onMapClick; a press held past the long-press timeout gives
 * onMapLongClick, or, on a draggable marker, starts a drag that moves it with the finger.
 */
final class MapSurface extends View {
	private final GoogleMap map;
	private final Runnable longPress = new Runnable() {
		@Override
		public void run() {
			longPress();
		}
	};
	private Point down;
	private boolean tap;
	private Marker dragged;

	MapSurface(Context context, GoogleMap map) {
		super(context);
		this.map = map;
		map.view = this;
		setBackgroundColor(0xffe8e4da);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		Point point = new Point((int) event.getX(), (int) event.getY());
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			down = point;
			tap = true;
			postDelayed(longPress, ViewConfiguration.getLongPressTimeout());
			break;
		case MotionEvent.ACTION_MOVE:
			if (dragged != null) {
				dragged.setPosition(map.getProjection().fromScreenLocation(point));
				if (map.onMarkerDragListener != null)
					map.onMarkerDragListener.onMarkerDrag(dragged);
			} else if (tap && Math.hypot(point.x - down.x, point.y - down.y) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
				tap = false;
				removeCallbacks(longPress);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			removeCallbacks(longPress);
			if (dragged != null) {
				Marker marker = dragged;
				dragged = null;
				marker.setPosition(map.getProjection().fromScreenLocation(point));
				if (map.onMarkerDragListener != null)
					map.onMarkerDragListener.onMarkerDragEnd(marker);
			} else if (tap && event.getActionMasked() == MotionEvent.ACTION_UP && map.onMapClickListener != null)
				map.onMapClickListener.onMapClick(map.getProjection().fromScreenLocation(point));
			tap = false;
			break;
		}
		return true;
	}

	/** Picks the nearest draggable marker within 24 dp of the press, else reports a long click. */
	private void longPress() {
		tap = false;
		Projection projection = map.getProjection();
		double nearest = 24 * getResources().getDisplayMetrics().density;
		for (Marker marker : map.markers) {
			Point p = projection.toScreenLocation(marker.getPosition());
			double distance = Math.hypot(p.x - down.x, p.y - down.y);
			if (marker.isDraggable() && distance <= nearest) {
				nearest = distance;
				dragged = marker;
			}
		}
		if (dragged != null) {
			if (map.onMarkerDragListener != null)
				map.onMarkerDragListener.onMarkerDragStart(dragged);
		} else if (map.onMapLongClickListener != null)
			map.onMapLongClickListener.onMapLongClick(projection.fromScreenLocation(down));
	}
}
