/*
 * A TextView drawn as a row of cells with one dot per entered character. onTextChanged records the
 * text length and requests a redraw, and onDraw paints a rounded border, an inset white panel,
 * gridCount minus one divider lines and the dots. The selected flag, set through setSelected,
 * switches the outer fill and the divider lines to lineColor. Each constructor creates the paints
 * before initPaints configures them.
 */
package com.lorrora.android.uitoolkit.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 交易密码输入
 */
public class TradePwdView extends TextView {
	/**
	 * Text length taken from onTextChanged; onDraw draws this many dots.
	 */
	private int inputLength; // 输入的密码长度

	/**
	 * Set by setSelected and returned by isSelected; when true onDraw draws the outer border and
	 * grid lines in lineColor.
	 */
	private boolean selected; // 获取焦点

	private int borderColor = Color.LTGRAY; // 边框颜色
	private int lineColor = 0xffeb5120; // 分隔线颜色
	private float lineWidth = 0.5f; // 分隔线宽度
	private float cornerRadius = 4; // 边框圆角
	private int gridCount = 6; // 格子的数目

	private int dotColor = Color.BLACK; // 小黑点颜色
	/**
	 * Used both as the circle radius and as the dot paint's stroke width.
	 */
	private float dotRadius = 8; // 小黑点半径
	private float innerRadius = 3; // 内圆角半径

	private Paint dotPaint; // 小黑点paint
	private Paint linePaint; // 线条paint
	private Paint borderPaint; // 边框paint

	public TradePwdView(Context context) {
		super(context);
		// The paints must exist before initPaints sets their colours and widths.
		dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		initPaints();
	}

	public TradePwdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		initPaints();
	}

	public TradePwdView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		initPaints();
	}

	public void initPaints() {
		borderPaint.setColor(borderColor);
		borderPaint.setAntiAlias(true);

		linePaint.setStrokeWidth(lineWidth);
		linePaint.setStyle(Paint.Style.FILL);
		linePaint.setColor(lineColor);
		linePaint.setAntiAlias(true);

		dotPaint.setStrokeWidth(dotRadius);
		dotPaint.setStyle(Paint.Style.FILL);
		dotPaint.setColor(dotColor);
	}

	@Override
	public boolean isSelected() {
		return selected;
	}

	@Override
	public void setSelected(boolean selected) {
		this.selected = selected;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int width = getWidth();
		int height = getHeight();
		
		if(selected) {
			RectF rect = new RectF(0 , 0, width, height);
			// 绘标准背景色
			borderPaint.setColor(borderColor);
			// Fills the whole rounded rectangle with linePaint, so the frame shows lineColor.
			canvas.drawRoundRect(rect, cornerRadius, cornerRadius, linePaint);
			
			// 绘inset内圆角边框
			rect = new RectF(rect.left + 5, rect.top + 5, rect.right - 5, rect.bottom - 5);
			borderPaint.setColor(Color.WHITE);
			canvas.drawRoundRect(rect, innerRadius, innerRadius, borderPaint);
			
			// 绘格子线
			borderPaint.setColor(borderColor);				
			borderPaint.setStrokeWidth(1);
			for (int i = 1; i < gridCount; i++) {
				// Dividers sit at whole-pixel multiples of width/gridCount: width 300 and 6 cells
				// give x = 50, 100, 150, 200, 250.
				float x = width * i / gridCount;
				canvas.drawLine(x, 0, x, height, linePaint);
			}

		} else {
			// 绘标准背景色
			RectF rect = new RectF(0 , 0, width, height);
			borderPaint.setColor(borderColor);
			canvas.drawRoundRect(rect, cornerRadius, cornerRadius, borderPaint);
			
			// 绘inset内圆角边框
			rect = new RectF(rect.left + 5, rect.top + 5, rect.right - 5, rect.bottom - 5);
			borderPaint.setColor(Color.WHITE);
			canvas.drawRoundRect(rect, innerRadius, innerRadius, borderPaint);

			// 绘格子线
			borderPaint.setColor(borderColor);				
			borderPaint.setStrokeWidth(1);
			for (int i = 1; i < gridCount; i++) {
				float x = width * i / gridCount;
				canvas.drawLine(x, 0, x, height, borderPaint);
			}

		}

		// 绘黑点
		float cy = height / 2;
		// Half a cell width, found by integer division: width 300 gives 25, so the dots centre at
		// 25, 75, 125 and so on.
		float half = (width / gridCount) / 2;
		for (int i = 0; i < inputLength; i++) {
			float x = width * i / gridCount + half;
			canvas.drawCircle(x, cy, dotRadius, dotPaint);
		}
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int before, int count) {
		super.onTextChanged(text, start, before, count);
		// Uses the length of the whole new text rather than count, so deleting characters also
		// reduces the dots.
		inputLength = text.toString().length();
		invalidate();
	}

}
