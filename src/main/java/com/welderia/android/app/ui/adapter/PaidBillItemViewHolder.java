/*
 * Renders one paid bill row: the deadline, a type label chosen from the item type code, and the
 * amount. When the bill has an overdue fine, the amount becomes a SpannableString with the fine
 * suffix shown smaller and in a different color.
 */
package com.welderia.android.app.ui.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.welderia.android.app.R;
import com.welderia.android.app.data.model.BillEntity;
import com.welderia.android.app.data.model.IBillEntity;
import com.lorrora.android.uitoolkit.view.adapter.BaseViewHolder;

public class PaidBillItemViewHolder extends BaseViewHolder<IBillEntity> {
    private TextView deadlineView;
    private TextView moneyView;
    private TextView typeView;

    public PaidBillItemViewHolder(View view, int viewType) {
        super(view, viewType);
        this.deadlineView = (TextView) view.findViewById(R.id.bill_duration);
        this.moneyView = (TextView) view.findViewById(R.id.bill_amount_info);
        this.typeView = (TextView) view.findViewById(R.id.bill_category);
    }

    @Override
    public void bind(IBillEntity t, int position) {
        // bind casts to BillsBeanX, so the adapter must give this holder only that item type.
        BillEntity.DataBean.PaidBean.BillsBeanX data = (BillEntity.DataBean.PaidBean.BillsBeanX) t;
        this.deadlineView.setText(data.getDeadline());
        String itemType = data.getItemType();
        // Only codes "1", "2" and "3" set a label; any other code leaves typeView with whatever
        // text it already had.
        if (TextUtils.equals("1", itemType)) {
            this.typeView.setText("押金");
        } else if (TextUtils.equals("2", itemType)) {
            this.typeView.setText("首付款");
        } else if (TextUtils.equals("3", itemType)) {
            this.typeView.setText("租金");
        }
        SpannableString fineSpan = null;
        String text = "￥" + data.getMoney();
        if (data.hasOverDue()) {
            // The base text is the currency sign plus the money value. With money "100" it is 4
            // characters long, so the spans below cover index 4 to the end.
            String fineText = text + "(+￥" + data.getOverdueFine() + "滞纳金)";
            // The size span uses 9 in dp, because its second argument is true.
            fineSpan = new SpannableString(fineText);
            // The spans start at text.length(), so only the fine suffix is styled.
            fineSpan.setSpan(new AbsoluteSizeSpan(9, true), text.length(), fineSpan.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            fineSpan.setSpan(new ForegroundColorSpan(-5592406), text.length(), fineSpan.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        // fineSpan stays null when there is no overdue fine, so the plain amount is shown.
        if (fineSpan == null) {
            this.moneyView.setText("￥" + data.getMoney());
        } else {
            this.moneyView.setText(fineSpan);
        }
    }
}
