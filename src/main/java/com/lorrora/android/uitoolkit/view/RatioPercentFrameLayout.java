package com.lorrora.android.uitoolkit.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.percent.PercentFrameLayout;
import android.util.AttributeSet;

import com.lorrora.android.uitoolkit.R;
import com.lorrora.android.uitoolkit.util.FloatParser;

/**
 * A PercentFrameLayout whose height is its measured width times a height/width ratio.
 */
public class RatioPercentFrameLayout extends PercentFrameLayout {
	private float ratio;

	public RatioPercentFrameLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RatioPercentFrameLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RatioPercentFrameLayout);
		String ratioStr = ta.getString(R.styleable.RatioPercentFrameLayout_height_width_ratio);
		ratio = FloatParser.parseRatio(ratioStr);
		ta.recycle();
	}

	public void setRatio(String ratioStr) {
		ratio = FloatParser.parseRatio(ratioStr);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Only a positive ratio takes effect; a missing or non-positive ratio keeps the normal
		// PercentFrameLayout measurement from the first pass.
		if (ratio > 0) {
			// An unspecified width has no size of its own, so the width of the first pass is used.
			int resultWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
					? getMeasuredWidth() : MeasureSpec.getSize(widthMeasureSpec);
			// Height is width times ratio, truncated: a width of 720 with ratio 0.5 gives 360.
			int resultHeight = (int) (resultWidth * ratio);

			// Measures again with both sides EXACTLY so the children are laid out against the
			// ratio-derived height.
			super.onMeasure(MeasureSpec.makeMeasureSpec(resultWidth, MeasureSpec.EXACTLY),
			    MeasureSpec.makeMeasureSpec(resultHeight, MeasureSpec.EXACTLY));
		}
	}
}
