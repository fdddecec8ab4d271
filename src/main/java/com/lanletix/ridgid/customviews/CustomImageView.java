/*
 * An image view that colours its image from a ColorStateList taken from an XML attribute or passed
 * in code. Whenever the view's drawable state changes, for example on press or selection, it looks
 * up the colour for the new state and sets it as the colour filter.
 */
package com.lanletix.ridgid.customviews;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.lanletix.ridgid.ResourceIds;

@SuppressWarnings("WeakerAccess")
public class CustomImageView extends AppCompatImageView {

	/**
	 * Null when the attribute is absent and no list has been passed to setColorFilter.
	 */
	private ColorStateList tint;

	public CustomImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(context, attrs, 0);
	}

	private void readAttributes(Context context, AttributeSet attrs, int defStyle) {
		// Index 0 below is the first attribute in ResourceIds.customImageViewAttrs. The array must be recycled
		// after reading.
		TypedArray a = context.obtainStyledAttributes(attrs, ResourceIds.customImageViewAttrs, defStyle, 0);
		// TypedArray returns null here if the attribute is not set, which is why
		// drawableStateChanged checks for null.
		tint = a.getColorStateList(0);
		a.recycle();
	}

	private void applyTint() {
		// Falls back to 0 when the list has no entry for the current state set.
		setColorFilter(tint.getColorForState(getDrawableState(), 0));
	}

	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();
		// A list that is not stateful gives the same colour in every state, so it is not
		// re-applied here.
		if (tint != null && tint.isStateful()) {
			applyTint();
		}
	}

	/**
	 * Stores the list so that later state changes keep using it, and applies the colour for the
	 * current state at once.
	 */
	public void setColorFilter(ColorStateList tint) {
		this.tint = tint;
		super.setColorFilter(tint.getColorForState(getDrawableState(), 0));
	}
}
