package com.valvoro.mapsgps;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * The action bar's drawer icon: three bars at parameter 0 that turn into an arrow at 1 while
 * rotating half a turn, so the arrow points left. A flipped icon is mirrored top to bottom, so
 * closing the drawer goes on turning the same way instead of turning back.
 */
public class DrawerArrowDrawable extends Drawable {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/** Width and height in pixels, 24 dp. */
	private final int size;
	private float parameter;
	private boolean flip;

	public DrawerArrowDrawable(Resources resources) {
		float density = resources.getDisplayMetrics().density;
		size = Math.round(24 * density);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStrokeWidth(2 * density);
	}

	public void setStrokeColor(int color) {
		paint.setColor(color);
		invalidateSelf();
	}

	/** 0 shows the bars, 1 the arrow. */
	public void setParameter(float parameter) {
		this.parameter = parameter;
		invalidateSelf();
	}

	public void setFlip(boolean flip) {
		this.flip = flip;
		invalidateSelf();
	}

	@Override
	public void draw(Canvas canvas) {
		Rect bounds = getBounds();
		// Bars are 3/4 of the icon wide and 5/24 of it apart; the arrow head is 2/3 of half a bar.
		float half = Math.min(bounds.width(), bounds.height()) * 3 / 8f;
		float gap = half * 5 / 9f;
		float head = half * 2 / 3f;
		float p = parameter;

		canvas.save();
		canvas.translate(bounds.exactCenterX(), bounds.exactCenterY());
		if (flip)
			canvas.scale(1, -1);
		canvas.rotate(p * 180);
		canvas.drawLine(-half, 0, half, 0, paint);
		// The outer bars' left ends move to the head's back corners and their right ends meet
		// at the tip, the middle bar's right end.
		for (int side = -1; side <= 1; side += 2)
			canvas.drawLine(-half + p * (2 * half - head), side * (gap + p * (head - gap)),
					half, side * gap * (1 - p), paint);
		canvas.restore();
	}

	@Override
	public int getIntrinsicWidth() {
		return size;
	}

	@Override
	public int getIntrinsicHeight() {
		return size;
	}

	@Override
	public void setAlpha(int alpha) {
		paint.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter colorFilter) {
		paint.setColorFilter(colorFilter);
	}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}
}
