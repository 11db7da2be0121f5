/*
 * Draws one line of text centred in the view with a single paint built at construction, white,
 * anti-aliased and 12dp in size; setText stores the text and requests a redraw.
 */
package com.lorrora.android.uitoolkit.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class SimpleTextView extends View {
	int textSizeDp = 12;
	/**
	 * Holds the dp value until initPaint overwrites it with pixels.
	 */
	int textSize = textSizeDp;
	int textColor = Color.WHITE;
	Paint paint;
	
	String text;
	float spacing;
	
	Paint.FontMetrics fontMetrics = new Paint.FontMetrics();

	public SimpleTextView(Context context) {
		this(context, null);
	}

	public SimpleTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SimpleTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		spacing = 0f;

		initPaint();
	}

	public void setText(String text) {
		this.text = text;
		invalidate();
	}

	private float measureTextWidth(String str) {
		return paint.measureText(str);
	}

	private void initPaint() {
		float density = getResources().getDisplayMetrics().density;
		// At density 2, the 12dp size becomes 24 pixels.
		textSize = (int) (textSizeDp * density);
		
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setTextSize(textSize);
		paint.setColor(textColor);
		// Metrics are read once here, so onDraw always uses the size set at construction.
		paint.getFontMetrics(fontMetrics);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		if (text == null) {
			text = "";
		}
		
		float startY = (getHeight() - (fontMetrics.bottom - fontMetrics.top)) / 2f + textSize;
		// Centres the text horizontally: a 40-pixel-wide text in a 100-pixel-wide view starts at x
		// 30.
		float startX = (getWidth() - measureTextWidth(text)) / 2f;
		canvas.drawText(text, startX, startY, paint);
	}
}
