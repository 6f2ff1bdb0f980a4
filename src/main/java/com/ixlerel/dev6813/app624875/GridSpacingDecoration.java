/*
 * Converts the dp spacing to whole pixels once. For each cell it then splits that spacing between
 * left and right by column, so every column loses the same width, and it adds the spacing above
 * every row but the first.
 */
package com.ixlerel.dev6813.app624875;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

/**
 * Leaves an even gap between the cells of a grid, none at its edges.
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

	private final int spacing;

	public GridSpacingDecoration(Context context, float spacingDp) {
		spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spacingDp,
				context.getResources().getDisplayMetrics());
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		int position = parent.getChildAdapterPosition(view);
		// The cast assumes a GridLayoutManager; any other layout manager throws
		// ClassCastException.
		int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
		int column = position % spanCount;
		// Each column gives up the same width in all, so the cells stay equal.
		outRect.left = column * spacing / spanCount;
		// Example with spacing 12 and 3 columns: column 0 gets 0 and 8, column 1 gets 4 and 4,
		// column 2 gets 8 and 0. Each column loses 8, and neighbours sit 4 + 8 = 12 apart.
		outRect.right = spacing - (column + 1) * spacing / spanCount;
		if (position >= spanCount) {
			outRect.top = spacing;
		}
	}
}
