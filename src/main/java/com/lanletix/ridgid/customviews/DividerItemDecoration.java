/*
 * Draws a divider drawable below each child currently attached to the RecyclerView. Each divider
 * spans the parent's width inside its left and right padding. It starts at the child's bottom edge
 * plus its bottom margin and is as tall as the drawable's intrinsic height. Because this runs in
 * onDrawOver, dividers are painted over the children.
 */
package com.lanletix.ridgid.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ttigroupna.ridgidRadio.R;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

	private final Drawable divider;


	public DividerItemDecoration(Context context) {
		// Loaded once and reused for every child; setBounds moves it before each draw.
		divider = ContextCompat.getDrawable(context, R.drawable.line_divider);
	}

	@Override
	public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
		int left = parent.getPaddingLeft();
		// Right edge in parent coordinates: width 1080 with 16 padding gives 1064.
		int right = parent.getWidth() - parent.getPaddingRight();

		int childCount = parent.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View child = parent.getChildAt(i);

			RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

			// Example: a child bottom of 200 with bottomMargin 8 gives top 208; with an intrinsic
			// height of 2, bottom becomes 210.
			int top = child.getBottom() + params.bottomMargin;
			int bottom = top + divider.getIntrinsicHeight();

			divider.setBounds(left, top, right, bottom);
			divider.draw(c);
		}
	}
}
