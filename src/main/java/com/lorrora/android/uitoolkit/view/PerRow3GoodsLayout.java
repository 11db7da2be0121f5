/*
 * A row of three goods tiles, each with image, corner icon, name and price views found inside that
 * tile. setGoodsData only stores the three items and doesn't fill the views. A tap on a tile maps
 * the tile id to its item, and notifyItemClick forwards it only when the item exists, has a
 * non-empty target URL and a listener is set.
 */
package com.lorrora.android.uitoolkit.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrora.android.uitoolkit.R;
import com.lorrora.android.uitoolkit.model.ExtendedItem;

public class PerRow3GoodsLayout extends LinearLayout implements View.OnClickListener {

    View goodsLayout1;
    View goodsLayout2;
    View goodsLayout3;

    ImageView image1;
    ImageView image2;
    ImageView image3;

    ImageView corner1;
    ImageView corner2;
    ImageView corner3;

    TextView name1;
    TextView name2;
    TextView name3;

    TextView price1;
    TextView price2;
    TextView price3;

    ExtendedItem goods1Data;
    ExtendedItem goods2Data;
    ExtendedItem goods3Data;

    ItemClickListener listener;

    public PerRow3GoodsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public PerRow3GoodsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.per_row_3_goods_layout, this);

        goodsLayout1 = findViewById(R.id.goodsLayout1);
        goodsLayout1.setOnClickListener(this);
        // The three tiles reuse the same child ids, so each lookup is made on its own tile rather
        // than on this layout.
        image1 = (ImageView) goodsLayout1.findViewById(R.id.image);
        corner1 = (ImageView) goodsLayout1.findViewById(R.id.icCorner);
        name1 = (TextView) goodsLayout1.findViewById(R.id.name);
        price1 = (TextView) goodsLayout1.findViewById(R.id.price);

        goodsLayout2 = findViewById(R.id.goodsLayout2);
        goodsLayout2.setOnClickListener(this);
        image2 = (ImageView) goodsLayout2.findViewById(R.id.image);
        corner2 = (ImageView) goodsLayout2.findViewById(R.id.icCorner);
        name2 = (TextView) goodsLayout2.findViewById(R.id.name);
        price2 = (TextView) goodsLayout2.findViewById(R.id.price);

        goodsLayout3 = findViewById(R.id.goodsLayout3);
        goodsLayout3.setOnClickListener(this);
        image3 = (ImageView) goodsLayout3.findViewById(R.id.image);
        corner3 = (ImageView) goodsLayout3.findViewById(R.id.icCorner);
        name3 = (TextView) goodsLayout3.findViewById(R.id.name);
        price3 = (TextView) goodsLayout3.findViewById(R.id.price);
    }

    public void setGoodsData(ExtendedItem goods1Data, ExtendedItem goods2Data, ExtendedItem goods3Data) {
        this.goods1Data = goods1Data;
        this.goods2Data = goods2Data;
        this.goods3Data = goods3Data;
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    private void notifyItemClick(View view, ExtendedItem item) {
        // TextUtils.isEmpty treats both null and "" as empty, so items without a URL produce no
        // click.
        if (item != null && !TextUtils.isEmpty(item.getTargetUrl())) {
            if (listener != null) {
                listener.onItemClick(view, item);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // A null item for a tile, as passed to setGoodsData, makes a tap on that tile do nothing.
        if (id == R.id.goodsLayout1) {
            notifyItemClick(v, goods1Data);
        } else if (id == R.id.goodsLayout2) {
            notifyItemClick(v, goods2Data);
        } else if (id == R.id.goodsLayout3) {
            notifyItemClick(v, goods3Data);
        }
    }
}
