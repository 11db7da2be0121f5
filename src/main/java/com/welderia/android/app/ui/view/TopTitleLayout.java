/*
 * Title bar that inflates a fixed title layout into itself and binds its back icon, title, right
 * text, right icon and left point views. It styles them from XML attributes only in the attribute
 * constructor. That constructor reads every attribute into a field first and only then calls
 * initView, which applies them. The code-only constructor inflates and binds but keeps the
 * inflated layout's own look. setPointLeftVisible can toggle the left point afterwards.
 */
package com.welderia.android.app.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welderia.android.app.R;

public class TopTitleLayout extends RelativeLayout {
    @BindView(R.id.iv_point_left)
    ImageView ivPointLeft;

    @BindView(R.id.iv_top_back)
    ImageView ivTopBack;

    @BindView(R.id.tv_top_right)
    TextView tvTopRight;

    @BindView(R.id.iv_top_right_icon)
    ImageView ivTopRightIcon;

    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;

    //标题文案
    private String titleText;
    //是否显示返回按钮
    private boolean showBack;
    //显示背景颜色
    private int backgroundColor;
    //后退按钮图标资源ID
    private int backIconRes;
    //右侧图标资源ID
    private int rightIconRes;
    //标题文案文字颜色
    private int titleColor;
    //右侧按钮文案
    private String rightText;
    //右侧按钮文字颜色
    private int rightTextColor;
    //是否显示左侧提示点
    private boolean showPointLeft;

    public TopTitleLayout(Context context) {
        super(context);
        initView(context, false);
    }

    public TopTitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TopTitleLayout);
        // Defaults when an attribute is absent: back shown, white background, black title and
        // right text, the ic_top_back icon, no right icon (0), and the left point hidden.
        showBack = a.getBoolean(R.styleable.TopTitleLayout_topShowBack, true);
        backgroundColor = a.getColor(R.styleable.TopTitleLayout_topBackgroundColor, Color.WHITE);
        titleText = a.getString(R.styleable.TopTitleLayout_topTitleText);
        backIconRes = a.getResourceId(R.styleable.TopTitleLayout_topBackIcon, R.drawable.ic_top_back);
        rightIconRes = a.getResourceId(R.styleable.TopTitleLayout_topRightIcon, 0);
        titleColor = a.getColor(R.styleable.TopTitleLayout_topTitleColor, Color.BLACK);
        rightText = a.getString(R.styleable.TopTitleLayout_topRightText);
        rightTextColor = a.getColor(R.styleable.TopTitleLayout_topRightTextColor, Color.BLACK);
        showPointLeft = a.getBoolean(R.styleable.TopTitleLayout_topShowPointLeft, false);
        a.recycle();
        initView(context, true);
    }

    public void initView(Context context, boolean fromAttr){
        LayoutInflater.from(context).inflate(R.layout.layout_top_title, this);
        // Binding must follow inflation so the bound fields find the inflated children. Each call
        // inflates the layout into this view again.
        ButterKnife.bind(this);
        if (fromAttr) {
            ivTopBack.setVisibility(showBack ? VISIBLE : INVISIBLE);
            tvTopTitle.setText(titleText);
            tvTopTitle.setTextColor(titleColor);
            // A missing or empty title makes the title view invisible while it keeps its space in
            // the layout.
            tvTopTitle.setVisibility(TextUtils.isEmpty(titleText) ? INVISIBLE : VISIBLE);
            this.setBackgroundColor(backgroundColor);
            ivTopBack.setImageResource(backIconRes);
            // Zero means no right icon was given, so the icon view is removed from the layout.
            if(rightIconRes!=0){
                ivTopRightIcon.setImageResource(rightIconRes);
                ivTopRightIcon.setVisibility(VISIBLE);
            }else{
                ivTopRightIcon.setVisibility(GONE);
            }

            // 右侧文本
            if(!TextUtils.isEmpty(rightText)){
                // Text and color are set only when right text is given; otherwise the inflated
                // layout's own text and color stay.
                tvTopRight.setText(rightText);
                tvTopRight.setTextColor(rightTextColor);
            }

            ivPointLeft.setVisibility(showPointLeft ? VISIBLE : GONE);
        }
    }

    /**
     * 是否显示左侧提示点
     */
    public void setPointLeftVisible(boolean visible){
        ivPointLeft.setVisibility(visible ? VISIBLE : GONE);
    }
}
