/*
 * View holder for one menu row. bind shows the entry's label and stores its link, and the click
 * listener set in the constructor reads that link later through MenuLinkCallback.
 */
package com.welderia.android.app.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.welderia.android.app.R;
import com.welderia.android.app.data.model.UserCenterEntity;
import com.lorrora.android.uitoolkit.view.adapter.BaseViewHolder;

public class MenuViewHolder extends BaseViewHolder<UserCenterEntity.DataBean.MenusBean> {
    final MenuAdapter adapter;
    /**
     * Package-private so MenuLinkCallback can read it. It is replaced on each bind, so a recycled
     * row opens the item it currently shows.
     */
    String link;
    private TextView labelView;

    public MenuViewHolder(MenuAdapter adapter, View view, int viewType) {
        super(view, viewType);
        this.adapter = adapter;
        this.labelView = (TextView) view.findViewById(R.id.menu_label);
        view.setOnClickListener(new MenuClickListener(this, adapter));
    }

    @Override
    public void bind(UserCenterEntity.DataBean.MenusBean t, int position) {
        this.link = t.getLink();
        this.labelView.setText(t.getLabel());
    }
}
