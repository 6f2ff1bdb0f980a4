/*
 * Adds only the public activeView field to ViewPager. Both constructors just pass through; the
 * two-argument one is the one that layout inflation calls.
 */
package com.ixlerel.dev6813.app624875;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * The photo viewer's pager; the viewer clears activeView, the page view in use, whenever another
 * page is selected.
 */
public class PhotoViewPager extends ViewPager {

	public View activeView;

	public PhotoViewPager(Context context) {
		super(context);
	}

	public PhotoViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
