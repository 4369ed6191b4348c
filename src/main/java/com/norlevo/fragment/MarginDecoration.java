/*
 * Puts the same offset on all four sides of each item: 4 dp converted to pixels once, e.g. 8 px at
 * density 2 (4 × 2 + 0.5, truncated), so neighbouring items sit 8 dp apart.
 */
package com.norlevo.fragment;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norlevo.utils.Utils;

/**
 * Gives each cell of the home grid a margin.
 */
public class MarginDecoration extends RecyclerView.ItemDecoration {
	private final int margin;

	public MarginDecoration(Context context) {
		margin = Utils.toPixelUnits(4, context);
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		outRect.set(margin, margin, margin, margin);
	}
}
