package com.valvoro.mapsgps.widget.circledisplay;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import java.text.DecimalFormat;

/**
 * The route-preview timer: a ring filled clockwise from the top for value of max, over a dimmed
 * disc, with the value written in its middle. showValue can fill the ring over the animation
 * duration.
 */
public class CircleDisplay extends View {

	private Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private RectF arcRect = new RectF();
	private DecimalFormat valueFormat = new DecimalFormat("0.#");
	private ValueAnimator animator;
	private float value, max = 100;
	/** Share of value drawn so far, 0 to 1. */
	private float phase = 1;
	private float valueWidthPercent = 50;
	private int dimAlpha = 80;
	private float stepSize = 1;
	private int animDuration = 1000;

	public CircleDisplay(Context context) {
		this(context, null);
	}

	public CircleDisplay(Context context, AttributeSet attrs) {
		super(context, attrs);
		arcPaint.setColor(Color.rgb(30, 136, 229));
		textPaint.setColor(Color.WHITE);
		textPaint.setTextAlign(Paint.Align.CENTER);
		setClickable(true);
	}

	/** The ring's width in percent of the radius. */
	public void setValueWidthPercent(float percent) {
		valueWidthPercent = percent;
		invalidate();
	}

	/** The alpha (0 to 255) of the disc behind the ring. */
	public void setDimAlpha(int alpha) {
		dimAlpha = alpha;
		invalidate();
	}

	/** The shown value is rounded to a multiple of this. */
	public void setStepSize(float stepSize) {
		this.stepSize = stepSize;
	}

	public void setAnimDuration(int durationMillis) {
		animDuration = durationMillis;
	}

	/**
	 * Shows value of max. Animated, the ring fills from empty over the animation duration at an
	 * even pace; either way a running animation stops.
	 */
	public void showValue(float value, float max, boolean animated) {
		if (animator != null)
			animator.cancel();
		this.value = value;
		this.max = max;
		phase = 1;
		if (animated) {
			animator = ValueAnimator.ofFloat(0f, 1f);
			animator.setDuration(animDuration);
			animator.setInterpolator(new LinearInterpolator());
			animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					phase = (Float) animation.getAnimatedValue();
					invalidate();
				}
			});
			phase = 0;
			animator.start();
		}
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float radius = Math.min(getWidth(), getHeight()) / 2f;
		float ringWidth = radius * valueWidthPercent / 100;
		float cx = getWidth() / 2f, cy = getHeight() / 2f;

		arcPaint.setStyle(Paint.Style.FILL);
		arcPaint.setAlpha(dimAlpha);
		canvas.drawCircle(cx, cy, radius, arcPaint);

		arcPaint.setStyle(Paint.Style.STROKE);
		arcPaint.setStrokeWidth(ringWidth);
		arcPaint.setAlpha(255);
		float r = radius - ringWidth / 2;
		arcRect.set(cx - r, cy - r, cx + r, cy + r);
		canvas.drawArc(arcRect, -90, 360 * value * phase / max, false, arcPaint);

		textPaint.setTextSize(radius / 2);
		float shown = Math.round(value * phase / stepSize) * stepSize;
		canvas.drawText(valueFormat.format(shown), cx, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
	}
}
