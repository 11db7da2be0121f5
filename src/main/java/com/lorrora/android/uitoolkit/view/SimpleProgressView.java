/*
 * A bar that fills the left part of the view with a solid colour in proportion to progress out of
 * max, redrawn on every setProgress call.
 */
package com.lorrora.android.uitoolkit.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

public class SimpleProgressView extends View {
	private int max = 100;
	private int progress;
	private int progressColor = 0xFFFF6D00;

	public SimpleProgressView(Context context) {
		super(context);
	}

	public SimpleProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SimpleProgressView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	private void drawProgress(Canvas canvas) {
		canvas.save(Canvas.CLIP_SAVE_FLAG);
		// Integer math rounds down: with width 250 and progress 33 of 100, the fill is 82 pixels
		// wide.
		canvas.clipRect(0, 0, getWidth() * progress / max, getHeight());
		canvas.drawColor(progressColor);
		canvas.restore();
	}
	
	public void setProgress(int p) {
		progress = p;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		drawProgress(canvas);
		super.onDraw(canvas);
	}
	
}
