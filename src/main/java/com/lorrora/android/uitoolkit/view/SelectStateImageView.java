/*
 * An image view that shows one of two drawables according to its own selected flag; setting either
 * drawable or the flag reapplies the matching image at once.
 */
package com.lorrora.android.uitoolkit.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 一个依赖于选择状态（selected属性）显示标准或选中图片的ImageView.
 */
public class SelectStateImageView extends ImageView {
	public Drawable normalDrawable;
	public Drawable selectedDrawable;
	
	/**
	 * Backs the overridden isSelected and setSelected, and replaces the view's built-in selected
	 * state when choosing the image.
	 */
	boolean selected = false;

	public SelectStateImageView(Context context) {
		super(context);
	}

	public SelectStateImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SelectStateImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setNormalDrawable(int resId) {
		// Only positive ids are loaded; zero or less leaves both the drawable and the image
		// unchanged.
		if (resId > 0) {
			setNormalDrawable(getResources().getDrawable(resId));
		}
	}

	public void setNormalDrawable(Drawable d) {
		normalDrawable = d;
		
		// Reapplies the image so that a new drawable shows even when the state does not change.
		if(isSelected()) {
			setImageDrawable(selectedDrawable);
		} else {
			setImageDrawable(normalDrawable);
		}
	}

	public void setSelectedDrawable(int resId) {
		if (resId > 0) {
			setSelectedDrawable(getResources().getDrawable(resId));
		}
	}

	public void setSelectedDrawable(Drawable d) {
		selectedDrawable = d;
		
		if(isSelected()) {
			setImageDrawable(selectedDrawable);
		} else {
			setImageDrawable(normalDrawable);
		}
	}

	@Override
	public boolean isSelected() {
		return selected;
	}

	@Override
	public void setSelected(boolean select) {
		selected = select;

		setImageDrawable(selected ? selectedDrawable : normalDrawable);
	}
	
}
