package com.valvoro.mapsgps.widget.customUI;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SlidingDrawer;

/**
 * The bottom drawer of route instructions. The platform's SlidingDrawer does the work: it reads
 * android:handle and android:content from the layout and slides along android:orientation.
 */
public class MultiDirectionSlidingDrawer extends SlidingDrawer {

	public MultiDirectionSlidingDrawer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
