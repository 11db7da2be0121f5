/*
 * Builds BillToPayView and BillAlreadyPayView from JSON parsed by Gson into BillEntity, taps list
 * rows and checks which bills end up selected and the totals shown. The list interleaves each
 * contract's header row with its bills, so for TWO_CONTRACTS row 0 is A's header, rows 1 to 3 are
 * A's bills, row 4 is B's header and rows 5 and 6 are B's bills. show attaches the view to a bare
 * activity and idles the main looper so rows exist, and every click idles again. The tall-screen
 * qualifier keeps all seven rows as children, so getChildAt indexes match adapter positions.
 */
package com.welderia.android.app.ui.view;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.welderia.android.app.R;
import com.welderia.android.app.data.model.BillEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The to-pay page's selection rules (BillItemViewHolder, UnpaidBillViewHolder, BillToPayPresenter) and its totals. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h900dp")  // every row on screen
public class BillSelectionTest {
    // Contract A: an overdue bill (fine 5.50), a due one, one not yet payable; contract B: two due bills.
    private static final String TWO_CONTRACTS = "{data:{can_select:'1',paid:[],unpaid:["
            + "{contract_no:'A',bills:[" + bill(11, "100.00", "5.50", 1) + "," + bill(12, "100.00", "0.00", 1) + ","
            + bill(13, "100.00", "0.00", 0) + "]},"
            + "{contract_no:'B',bills:[" + bill(21, "200.00", "0.00", 1) + "," + bill(22, "200.00", "0.00", 1) + "]}]}}";

    private BillToPayView view;
    private ListView list;

    /**
     * Builds one bill as lenient JSON, with unquoted keys and single quotes, which Gson's string
     * parser accepts; is_overdue is 1 exactly when the fine is not 0.00.
     */
    private static String bill(int id, String money, String fine, int canSelect) {
        return "{bill_id:'" + id + "',item_type:'3',money:'" + money + "',deadline:'2024-01-01',is_overdue:'"
                + (fine.equals("0.00") ? 0 : 1) + "',overdue_fine:'" + fine + "',tag_text:'',can_select:'" + canSelect + "'}";
    }

    private void show(String json) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new BillToPayView(activity, new Gson().fromJson(json, BillEntity.class));
        activity.setContentView(view.getContentView());
        // Runs the layout work posted on the main looper so list children exist before any tap.
        shadowOf(Looper.getMainLooper()).idle();
        list = view.contractList;
    }

    private void tap(int row) {
        click(list.getChildAt(row));
    }

    /** Idles after each click: select-all and pay are butterknife-debounced until the looper runs. */
    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean selected(int row) {
        // Selection is kept on the bill model, so it is read from the adapter item, not the row
        // view.
        return ((BillEntity.DataBean.UnpaidBean.BillsBean) list.getItemAtPosition(row)).isSelected();
    }

    private String total() {
        return view.tvTotalAmount.getText().toString();
    }

    @Test
    public void tappingABillSelectsTheEarlierBillsOfItsContractOnly() {
        show(TWO_CONTRACTS);

        tap(2);  // A's second bill takes A's first with it, and the fine
        assertTrue(selected(1) && selected(2));
        assertFalse(selected(3) || selected(5) || selected(6));
        // A's first two bills plus the first one's fine: 100 + 100 + 5.50 = 205.50.
        assertEquals("￥205.50", total());
        assertEquals(View.VISIBLE, view.tvOverdueMoney.getVisibility());
        assertEquals("(含￥5.5滞纳金)", view.tvOverdueMoney.getText().toString());

        tap(2);  // unselecting it keeps the earlier one
        assertTrue(selected(1));
        assertFalse(selected(2));
        // Only A's first bill with its fine is left: 100 + 5.50 = 105.50.
        assertEquals("￥105.50", total());

        tap(1);
        tap(3);  // not payable yet: ignored
        // Row 1 was unselected by its own tap, and row 3 is not payable, so nothing is selected
        // and the fine label hides.
        assertFalse(selected(1) || selected(2) || selected(3));
        assertEquals("￥0.00", total());
        assertEquals(View.GONE, view.tvOverdueMoney.getVisibility());

        tap(6);  // B's second bill: B's first too, A untouched
        assertTrue(selected(5) && selected(6));
        assertFalse(selected(1));
        // 200 + 200 from contract B alone.
        assertEquals("￥400.00", total());
    }

    @Test
    public void contractAndOverallSelectAllAndPayingNothing() throws Exception {
        show(TWO_CONTRACTS);

        tap(4);  // B's header
        assertTrue(selected(5) && selected(6));
        // Selecting one contract does not turn on the overall select-all.
        assertEquals("￥400.00", total());
        assertFalse(view.rbSelectAll.isSelected());

        tap(0);  // A's header: its bill that is not payable yet adds nothing
        // A's two payable bills add 100 + 100 + 5.50 to B's 400, giving 605.50; with every payable
        // bill now selected, select-all turns on.
        assertEquals("￥605.50", total());
        assertTrue(view.rbSelectAll.isSelected());

        // Select-all while it is on clears every bill.
        click(view.rbSelectAll);
        assertFalse(selected(1) || selected(5));
        assertEquals("￥0.00", total());

        Thread.sleep(1000);  // Pay now goes through ActionThrottler: one tap a second, by the wall clock
        click(view.btnPayNow);
        assertEquals("请先选择账单，再进行支付", ShadowToast.getTextOfLatestToast());

        // Select-all turned back on selects only payable bills: row 3 stays out, so the total is
        // 605.50 again.
        click(view.rbSelectAll);
        assertTrue(selected(1) && selected(2) && selected(5) && selected(6));
        assertEquals("￥605.50", total());
    }

    @Test
    public void oneContractWithNothingPayableOffersNoSelection() {
        show("{data:{can_select:'0',paid:[],unpaid:[{contract_no:'A',bills:["
                + bill(11, "100.00", "0.00", 0) + "," + bill(12, "100.00", "0.00", 0) + "]}]}}");

        // With nothing payable the header's check is hidden, a bill's check is disabled, and so is
        // select-all.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.check_btn).getVisibility());
        assertFalse(((TextView) list.getChildAt(1).findViewById(R.id.check_btn)).isEnabled());
        assertFalse(view.rbSelectAll.isEnabled());
        tap(0);
        tap(2);
        assertFalse(selected(1) || selected(2));
        assertEquals("￥0.00", total());
    }

    @Test
    public void paidPageDropsItsEmptyStubWhenPaidBillsArrive() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BillAlreadyPayView paid = new BillAlreadyPayView(activity, new Gson().fromJson("{data:{paid:[],unpaid:[]}}", BillEntity.class));
        View tip = paid.getContentView().findViewById(R.id.tv_no_bill_tip);

        // One paid bill yields two rows, the contract header and the bill, and the empty-tip
        // container hides.
        paid.refresh(new Gson().fromJson("{data:{unpaid:[],paid:[{contract_no:'A',bills:[" + bill(11, "100.00", "0.00", 0) + "]}]}}", BillEntity.class));
        assertEquals(View.GONE, ((View) tip.getParent()).getVisibility());
        assertEquals(2, paid.alreadyPayList.getCount());
    }
}
