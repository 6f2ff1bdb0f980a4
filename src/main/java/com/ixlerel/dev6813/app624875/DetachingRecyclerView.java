/*
 * Extends RecyclerView so that it hands back its adapter whenever it leaves a window.
 */
package com.ixlerel.dev6813.app624875;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class DetachingRecyclerView extends RecyclerView {

	public DetachingRecyclerView(Context context) {
		super(context);
	}

	public DetachingRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DetachingRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Passing true also removes and recycles the views already laid out, so none stay attached
		// to the old adapter.
		swapAdapter(null, true);
	}
}
