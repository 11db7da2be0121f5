/*
 * Lays out four ad images on a ratio-sized frame and turns a tap on any of them into an item
 * click. Each image view uses this one click handler. The handler reads the Item stored as a view
 * tag and passes it to the registered listener, so other code must set those tags before taps can
 * reach the listener.
 */
package com.lorrora.android.uitoolkit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.lorrora.android.uitoolkit.R;
import com.lorrora.android.uitoolkit.banner.OnItemClickListener;
import com.lorrora.android.uitoolkit.model.Item;

public class AdGroup4Layout extends RatioPercentFrameLayout implements View.OnClickListener {

    ImageView adImage1;
    ImageView adImage2;
    ImageView adImage3;
    ImageView adImage4;

    OnItemClickListener<Item> clickListener;

    public AdGroup4Layout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public AdGroup4Layout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.ad_group_4_layout, this);
        // Passes the ratio string to the parent layout before the children are looked up.
        setRatio("407/748");

        adImage1 = (ImageView) findViewById(R.id.iv_ad1);
        adImage2 = (ImageView) findViewById(R.id.iv_ad2);
        adImage3 = (ImageView) findViewById(R.id.iv_ad3);
        adImage4 = (ImageView) findViewById(R.id.iv_ad4);

        // All four images share this instance as their click listener, so onClick tells them apart
        // by view id.
        adImage1.setOnClickListener(this);
        adImage2.setOnClickListener(this);
        adImage3.setOnClickListener(this);
        adImage4.setOnClickListener(this);
    }

    public void setOnItemClickListener(OnItemClickListener<Item> clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_ad1
                || id == R.id.iv_ad2
                || id == R.id.iv_ad3
                || id == R.id.iv_ad4) {
            // The tag is read under a dedicated key, so other tags set on the same view don't
            // collide with it. A missing tag, a tag of another type, or no listener all make the
            // tap do nothing.
            Object tag = v.getTag(R.id.clickList_item_tag);
            if (tag != null && tag instanceof Item && clickListener != null) {
                clickListener.onItemClick(v, (Item) tag);
            }
        }
    }

}
