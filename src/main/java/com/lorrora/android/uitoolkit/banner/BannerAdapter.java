/*
 * Pages a list of Item images through a ViewPager, adding one extra page when there are two or
 * more items so that the last page repeats the first. Each page is a plain ImageView filled
 * through ImageLoader. Its Item is stored as a view tag, and the adapter itself is the click
 * listener for every page, passing the tagged Item to the registered OnItemClickListener.
 */
package com.lorrora.android.uitoolkit.banner;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorrora.android.uitoolkit.R;
import com.lorrora.android.uitoolkit.image.ImageLoader;
import com.lorrora.android.uitoolkit.model.Item;

import java.util.List;

public class BannerAdapter extends PagerAdapter implements View.OnClickListener {
	private static final String TAG = BannerAdapter.class.getSimpleName();

	private Context context;
	OnItemClickListener<Item> clickListener;

	private List<Item> items;
	private int placeholderRes;

	private int width;
	private int height;

	public BannerAdapter(Context context, List<Item> items, int placeholderRes, int width, int height) {
		this.context = context;
		this.items = items;
		this.placeholderRes = placeholderRes;
		this.width = width;
		this.height = height;
	}

	public void setOnItemClickListener(OnItemClickListener<Item> clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public int getCount() {
		// For 3 items the count is 4, and createView maps position 3 to item 0 through position %
		// size; with 0 or 1 item no extra page is added.
		if (getItemCount() <= 1) {
			return getItemCount();
		} else {
			return getItemCount() + 1;
		}
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes the ViewPager rebuild every page after notifyDataSetChanged instead
		// of keeping the old views.
		return PagerAdapter.POSITION_NONE;
	}

	@Override
	@SuppressLint("InflateParams")
	public Object instantiateItem(ViewGroup container, int position) {
		return createView(container, position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return object == view;
	}

	@SuppressLint("InflateParams")
	public View createView(ViewGroup container, int position) {
		ImageView imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		// With no items the view is returned without being added to the container.
		if (items == null || items.size() == 0) {
			return imageView;
		} else {
			Item model = getItem(position % items.size());
			if (model != null) {
				ImageLoader.load(context, model.getImageUrl(), imageView, placeholderRes, width, height);
			}
			container.addView(imageView);
			// onClick reads this tag back, so every page needs it; a null Item means clicks on
			// that page are ignored.
			imageView.setTag(R.id.clickList_item_tag, model);
			imageView.setOnClickListener(this);
			return imageView;
		}
	}

	public Item getItem(int position) {
		return items == null ? null : items.get(position);
	}

	public int getItemCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public void onClick(View view) {
		Item model = (Item) view.getTag(R.id.clickList_item_tag);
		if (model != null && clickListener != null) {
			clickListener.onItemClick(view, model);
		}
	}

}
