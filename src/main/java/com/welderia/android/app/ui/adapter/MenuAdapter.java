/*
 * List adapter for user-center menu entries. Each row inflates item_menu and gets a MenuViewHolder
 * holding a back-reference to this adapter, and the click path later reads the adapter's context
 * through that reference. Rendering and click handling live in the holder.
 */
package com.welderia.android.app.ui.adapter;

import android.content.Context;
import android.view.View;

import com.welderia.android.app.R;
import com.welderia.android.app.data.model.UserCenterEntity;
import com.lorrora.android.uitoolkit.view.adapter.BaseListAdapter;
import com.lorrora.android.uitoolkit.view.adapter.BaseViewHolder;

import java.util.List;

public class MenuAdapter extends BaseListAdapter<UserCenterEntity.DataBean.MenusBean> {
    public MenuAdapter(Context context, List<UserCenterEntity.DataBean.MenusBean> list) {
        super(context, list);
    }

    @Override
    public View createItemView(Context context, int viewType) {
        // A null root inflates the row without parent layout params.
        return View.inflate(context, R.layout.item_menu, null);
    }

    @Override
    public BaseViewHolder<UserCenterEntity.DataBean.MenusBean> createViewHolder(View view, int viewType) {
        return new MenuViewHolder(this, view, viewType);
    }
}
