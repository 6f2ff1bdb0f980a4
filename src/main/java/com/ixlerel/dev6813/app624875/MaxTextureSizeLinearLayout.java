/*
 * Reads the canvas's maximum bitmap size into TextureSize during its first draw, if that draw is
 * hardware-accelerated, and then stops drawing itself.
 */
package com.ixlerel.dev6813.app624875;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MaxTextureSizeLinearLayout extends LinearLayout {

	public MaxTextureSizeLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Without this a LinearLayout skips onDraw, so the limits would never be read.
		setWillNotDraw(false);
	}

	public MaxTextureSizeLinearLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		setWillNotDraw(false);
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH
				&& canvas.isHardwareAccelerated()) {
			TextureSize.maxWidth = canvas.getMaximumBitmapWidth();
			TextureSize.maxHeight = canvas.getMaximumBitmapHeight();
		}
		// Switched off after the first draw whether or not the limits were read, so later frames
		// skip this work.
		setWillNotDraw(true);
	}
}
