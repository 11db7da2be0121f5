/*
 * A LinearLayout that reads tag background and tag text dimensions from its XML attributes into
 * final pixel fields at construction, using density-scaled defaults for any attribute not given.
 */
package com.lorrora.android.uitoolkit.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.lorrora.android.uitoolkit.R;

public class TagTextLayout extends LinearLayout {
	private final int tagBgInsetWidth;
	private final int tagBgOuterRadius;
	private final int tagBgInnerRadius;

	private final int tagTextMarginLeft;
	private final int tagTextMarginRight;

	private final int tagTextSize;
	private final int tagTextPaddingLeft;
	private final int tagTextPaddingTop;
	private final int tagTextPaddingRight;
	private final int tagTextPaddingBottom;

	public TagTextLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TagTextLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		// Scales the dp defaults below into pixels; at density 3 the default inset is 3 pixels,
		// the outer radius 6 and the inner radius 3.
		final float density = getResources().getDisplayMetrics().density;

		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TagTextLayout);

		tagBgInsetWidth = ta.getDimensionPixelSize(R.styleable.TagTextLayout_tagBgInsetWidth, (int) (1 * density));
		tagBgOuterRadius = ta.getDimensionPixelSize(R.styleable.TagTextLayout_tagBgOuterRadius, (int) (2 * density));
		tagBgInnerRadius = ta.getDimensionPixelSize(R.styleable.TagTextLayout_tagBgInnerRadius, (int) (1 * density));

		// The left margin defaults to 0 and the right margin to 3dp.
		tagTextMarginLeft = ta.getDimensionPixelSize(R.styleable.TagTextLayout_tagTextMarginLeft, 0);
		tagTextMarginRight = ta.getDimensionPixelSize(R.styleable.TagTextLayout_tagTextMarginRight, (int) (3 * density));

		// Unlike the other defaults, this 12 is not multiplied by density, so it is 12 pixels on
		// every screen.
		tagTextSize = ta.getDimensionPixelSize(R.styleable.TagTextLayout_tagTextSize, 12);
		tagTextPaddingLeft = ta.getDimensionPixelSize(R.styleable.TagTextLayout_tagTextPaddingLeft, (int) (2 * density));
		tagTextPaddingTop = ta.getDimensionPixelSize(R.styleable.TagTextLayout_tagTextPaddingTop, (int) (1 * density));
		tagTextPaddingRight = ta.getDimensionPixelSize(R.styleable.TagTextLayout_tagTextPaddingRight, (int) (2 * density));
		tagTextPaddingBottom = ta.getDimensionPixelSize(R.styleable.TagTextLayout_tagTextPaddingBottom, (int) (1 * density));

		// Returns the attribute array to the system; every value is read into a field before this
		// point, since the array must not be used afterwards.
		ta.recycle();
	}
}
