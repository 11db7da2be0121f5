/*
 * Binds one unpaid bill row: the selection tick, the deadline, the amount with an optional overdue
 * fine in small grey text, a type label and a tag. The bound bill is kept in the bill field so
 * that BillItemClickListener can call toggleSelection. That method rewrites the checked flags of
 * all bills in the same parent group, then tells the adapter to redraw, which rebinds every
 * visible row from the model.
 */
package com.welderia.android.app.ui.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welderia.android.app.R;
import com.welderia.android.app.data.model.BillEntity;
import com.welderia.android.app.data.model.IBillEntity;
import com.lorrora.android.uitoolkit.view.adapter.BaseViewHolder;

import java.util.List;

public class BillItemViewHolder extends BaseViewHolder<IBillEntity> {
    /**
     * Set in bind and read by BillItemClickListener; it stays null until the first bind, which the
     * listener checks for.
     */
    BillEntity.DataBean.UnpaidBean.BillsBean bill;
    private TextView checkBox;
    private TextView deadlineView;
    private TextView amountView;
    private TextView tagView;
    private TextView typeView;
    private Context context;
    /**
     * Notified after each selection change so that all rows rebind with the new checked flags.
     */
    private BaseAdapter adapter;


    /**
     * constructor:
     *
     * @param itemView item root view
     */

    public BillItemViewHolder(BaseAdapter adapter, View itemView, int viewType, Context context) {
        super(itemView, viewType);
        this.adapter = adapter;
        this.context = context;
        checkBox = (TextView) itemView.findViewById(R.id.check_btn);
        amountView = (TextView) itemView.findViewById(R.id.amount_view);
        deadlineView = (TextView) itemView.findViewById(R.id.deadline_view);
        tagView = (TextView) itemView.findViewById(R.id.tag_view);
        typeView = (TextView) itemView.findViewById(R.id.bill_type_tv);
        // The whole row is the click target, not just the tick view.
        itemView.setOnClickListener(new BillItemClickListener(this));
    }

    /**
     * Bills that cannot be selected get a disabled tick, grey amount and deadline text, and a
     * hidden tag.
     */
    private void updateCheckState(BillEntity.DataBean.UnpaidBean.BillsBean bean) {
        if (!bean.canSelect()) {
            checkBox.setEnabled(false);
        } else {
            checkBox.setEnabled(true);
        }

        if (bean.canSelect()) {
            amountView.setTextColor(context.getResources().getColor(R.color.default_text_color));
            deadlineView.setTextColor(context.getResources().getColor(R.color.default_text_color));
        } else {
            // bind sets the tag visibility again after this call, so the GONE set here lasts only
            // when the tag text is empty.
            tagView.setVisibility(View.GONE);
            amountView.setTextColor(context.getResources().getColor(R.color.default_text_color_disable));
            deadlineView.setTextColor(context.getResources().getColor(R.color.default_text_color_disable));
        }
    }

    /**
     * Selection works as a prefix of the parent's bill list. Every bill up to and including the
     * clicked one is checked and every later one unchecked, then the clicked bill takes the
     * opposite of its earlier state. For example, with four bills and a click on the third, which
     * was unselected, bills 1 to 3 end checked and bill 4 unchecked. A click on an already
     * selected third bill leaves only bills 1 and 2 checked.
     */
    final void toggleSelection() {
        // Read before the loop, because the loop overwrites this bill's flag.
        boolean newSelectedState = !bill.isSelected();
        List<BillEntity.DataBean.UnpaidBean.BillsBean> bills = bill.getParent().getBills();
        // indexOf uses equals. If the bill is not in its parent's list, the index is -1 and every
        // bill is unchecked. Null entries fail the instanceof check and are skipped.
        for (int i = 0; i < bills.size(); i++) {
            IBillEntity b = bills.get(i);
            if (b instanceof BillEntity.DataBean.UnpaidBean.BillsBean) {
                ((BillEntity.DataBean.UnpaidBean.BillsBean) b).setChecked(i <= bills.indexOf(bill));
            }
        }
        bill.setChecked(newSelectedState);
        adapter.notifyDataSetChanged();
    }

    /**
     * bind data view model to item view
     *
     * @param viewModel real data view model
     * @param pos       view position
     */
    @Override
    public void bind(IBillEntity viewModel, int pos) {
        // Assumes the adapter binds this holder only to TYPE_RENT rows holding a BillsBean; any
        // other model throws ClassCastException here.
        BillEntity.DataBean.UnpaidBean.BillsBean bean = (BillEntity.DataBean.UnpaidBean.BillsBean) viewModel;
        updateCheckState(bean);
        bill = bean;
        checkBox.setSelected(bean.isSelected());
        deadlineView.setText(bean.getDeadline());
        amountView.setText(context.getString(R.string.bill_amount_format, bean.getMoney()));
        String type = bean.getItemType();
        // Codes "1", "2" and "3" map to the deposit, down payment and rent labels. Any other code
        // leaves the previous text, which on a recycled view belongs to an earlier bill.
        if (TextUtils.equals("1", type)) {
            typeView.setText("押金");
        } else if (TextUtils.equals("2", type)) {
            typeView.setText("首付款");
        } else if (TextUtils.equals("3", type)) {
            typeView.setText("租金");
        }

        SpannableString spannableString = null;
        String eachMonthString = context.getString(R.string.bill_amount_format, bean.getMoney());
        // For an overdue bill, the fine text is appended after the amount. The spans cover only
        // the appended part: if the amount string is 8 characters, characters 8 to the end get the
        // small size and the grey colour.
        if (bean.hasOverDue()) {
            String eachMonthText = eachMonthString + context.getString(R.string.format_overdue_bill_fine, bean.getOverdueFine());
            spannableString = new SpannableString(eachMonthText);   //文字设置

            // The true flag makes 9 a size in density-independent pixels, not raw pixels.
            AbsoluteSizeSpan textSizeSpan = new AbsoluteSizeSpan(9, true);
            spannableString.setSpan(textSizeSpan, eachMonthString.length(), spannableString.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);   //小字体

            ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.default_text_color_disable));
            spannableString.setSpan(colorSpan, eachMonthString.length(), spannableString.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);  //小字体颜色
        }

        // spannableString stays null unless the bill is overdue, and TextUtils.isEmpty treats null
        // as empty, so a bill that is not overdue shows the plain amount.
        if (TextUtils.isEmpty(spannableString)) {
            amountView.setText(eachMonthString);
        } else {
            amountView.setText(spannableString);
        }

        // Runs after updateCheckState, so a non-empty tag is shown even on a bill that cannot be
        // selected.
        if (TextUtils.isEmpty(bean.getTag_text())) {
            tagView.setVisibility(View.GONE);
        } else {
            tagView.setVisibility(View.VISIBLE);
        }
        tagView.setText(bean.getTag_text());
    }


}
