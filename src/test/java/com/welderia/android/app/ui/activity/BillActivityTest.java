/*
 * Runs BillActivity against the backend through AppHost with a seed user signed in, driving it as
 * a user would and reading rows back from its two ViewPager pages, bills to pay and paid bills.
 * Each test waits for loading to end through the activity's active flag before touching views.
 * Payment goes through Alipay's PayTask, whose next result status the tests set, while the backend
 * is told separately when an order is paid; results arrive as EventBus events that reload the
 * screen onto the paid tab. Failures come from pointing key_environment at an unreachable local
 * port and calling AppConfig.init again.
 */
package com.welderia.android.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.welderia.android.app.AppHost;
import com.welderia.android.app.R;
import com.welderia.android.app.config.AppConfig;
import com.welderia.android.app.data.event.EventTags;
import com.welderia.android.app.data.model.BillEntity;
import com.welderia.android.app.helper.DeepLinkRouter;
import com.welderia.android.app.helper.UserSession;
import com.welderia.android.app.helper.util.SharedPrefsUtil;
import com.welderia.android.app.presenter.BillPresenter;
import com.lorrora.android.uitoolkit.util.event.EventBus;
import com.lorrora.android.uitoolkit.util.event.EventReceiver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The bill screen against the stand-in backend: seed user 13800138001 has contract WD2024030001 with
 *  one overdue and one due rent, and the finished WD2022110007 (paid only). */
@RunWith(RobolectricTestRunner.class)
public class BillActivityTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        host.setToken(host.backend.token("13800138001"));
        AppConfig.init();  // as StartupActivity does
        // Click handling is shared between tests, so it is re-armed before each one.
        AppHost.rearmClicks();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /** Waits for the screen's load (its loading ends) and draws it. */
    private BillActivity loaded(final BillActivity a) throws Exception {
        // active stays true while the screen loads; host.await polls until it drops and returns
        // true once it has.
        assertTrue(host.await(() -> !a.active));
        // Extra looper time lets lists and tabs lay out before their children are read.
        host.run(100);
        return a;
    }

    private BillActivity openAll() throws Exception {
        // Opened without extras, the screen lists the bills of every contract the user has.
        return loaded(host.<BillActivity>start(new Intent(host.app, BillActivity.class)));
    }

    private static View page(BillActivity a, int i) {
        // Pages are read as ViewPager children by index: 0 holds bills to pay, 1 paid bills.
        return ((ViewPager) a.findViewById(R.id.bill_pager)).getChildAt(i);
    }

    private static ListView toPayList(BillActivity a) {
        return (ListView) page(a, 0).findViewById(R.id.contract_list);
    }

    private static ListView paidList(BillActivity a) {
        return (ListView) page(a, 1).findViewById(R.id.bill_already_pay_list);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int selectedTab(BillActivity a) {
        return ((TabLayout) a.findViewById(R.id.bill_tabs)).getSelectedTabPosition();
    }

    /** ActionThrottler takes one tap a second, by the wall clock, whichever test made the last. */
    private static void throttledTap(View v) throws InterruptedException {
        // Looper time does not move the wall clock, so only a real sleep puts this tap past the
        // one-second window.
        Thread.sleep(1000);
        v.performClick();
    }

    /** Taps the overdue rent (row 1) and Pay now; returns the total shown when paying. */
    private String selectOverdueAndPay(BillActivity a) throws InterruptedException {
        // Row 0 is the contract header, so row 1 is the first rent, the overdue one.
        toPayList(a).getChildAt(1).performClick();
        // Read before paying, since the reload after a result changes the total.
        String total = text(page(a, 0), R.id.tv_total_amount);
        throttledTap(page(a, 0).findViewById(R.id.btn_pay_now));
        return total;
    }

    @Test
    public void billIconOpensBillsOnlyWhenVerified() {
        Activity main = host.start(new Intent(host.app, MainActivity.class));
        try {
            UserSession.isVerified = false;
            // This view opens bills from the home screen, but only for a verified user.
            main.findViewById(R.id.iv_close).performClick();
            // An unverified user gets a toast and no new screen.
            assertEquals("请先完成身份认证", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(host.app).getNextStartedActivity());

            UserSession.isVerified = true;
            host.run(100);  // past the debounce
            main.findViewById(R.id.iv_close).performClick();
            host.run(100);  // re-arms butterknife's (static) debounce for later tests
            assertEquals(BillActivity.class.getName(),
                    shadowOf(host.app).getNextStartedActivity().getComponent().getClassName());
        } finally {
            // isVerified is static, so it is set back for other tests even when an assertion
            // fails.
            UserSession.isVerified = true;
        }
    }

    @Test
    public void listsBillsToPayAndPaidBillsInTwoTabs() throws Exception {
        BillActivity a = openAll();

        TabLayout tabs = (TabLayout) a.findViewById(R.id.bill_tabs);
        assertEquals(2, tabs.getTabCount());
        assertEquals("交租计划", tabs.getTabAt(0).getText());
        assertEquals("已付明细", tabs.getTabAt(1).getText());
        // One contract header and its nine unpaid rents: the overdue one with its fine, then the due one.
        ListView toPay = toPayList(a);
        assertEquals(10, toPay.getCount());
        assertEquals("WD2024030001", text(toPay.getChildAt(0), R.id.contract_no_view));
        BillEntity.DataBean.UnpaidBean.BillsBean overdue = (BillEntity.DataBean.UnpaidBean.BillsBean) toPay.getItemAtPosition(1);
        // The fine is taken from the row's own bean, so the check holds whatever fine the backend
        // computes.
        assertEquals("￥2300.00(+￥" + overdue.getOverdueFine() + "滞纳金)", text(toPay.getChildAt(1), R.id.amount_view));
        assertTrue(text(toPay.getChildAt(1), R.id.tag_view).startsWith("已逾期"));
        assertEquals("￥2300.00", text(toPay.getChildAt(2), R.id.amount_view));
        assertEquals("待支付", text(toPay.getChildAt(2), R.id.tag_view));
        assertFalse(toPay.getChildAt(3).findViewById(R.id.check_btn).isEnabled());
        // Paid: WD2024030001's deposit and three rents, WD2022110007's deposit, down payment and 12 rents.
        assertEquals(2 + 4 + 14, paidList(a).getCount());
        assertEquals("WD2024030001", text(paidList(a).getChildAt(0), R.id.bill_paid_contract_no));
        assertNull(a.findViewById(R.id.txt_no_bill));  // the screen's no-bill stub stays folded
    }

    @Test
    public void paySuccessReloadsAndShowsTheBillPaid() throws Exception {
        BillActivity a = openAll();
        BillEntity.DataBean.UnpaidBean.BillsBean overdue = (BillEntity.DataBean.UnpaidBean.BillsBean) toPayList(a).getItemAtPosition(1);
        // Rent plus fine: with a fine of 46.00, 2300.00 becomes ￥2346.00 under the %.2f format.
        double due = Double.parseDouble(overdue.getMoney()) + Double.parseDouble(overdue.getOverdueFine());

        // Sets the status the next PayTask result returns; 9000 leads to the success path checked
        // below.
        PayTask.setNextResultStatus("9000");
        assertEquals(String.format("￥%.2f", due), selectOverdueAndPay(a));
        // Alipay tells the server before the app hears back.
        String order = "WD" + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + "000001";
        // markPaid fails until the app has created the order, so it is retried every 20 ms for up
        // to 8 seconds (400 tries).
        for (int i = 0; i < 400 && !host.backend.markPaid(order); i++) {
            Thread.sleep(20);
        }
        assertTrue(host.await(() -> selectedTab(a) == 1));  // ALI_PAY_SUCCESS reloaded onto the paid tab
        host.run(100);

        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // The paid rent moves across: 9 rows left to pay (header plus eight rents) and one more
        // paid row, 21 in all.
        assertEquals(9, toPayList(a).getCount());
        assertEquals(2 + 5 + 14, paidList(a).getCount());
    }

    @Test
    public void unpaidAnswerTellsFailureAndPendingAnswerReloads() throws Exception {
        // Keeps the data of the last ALI_PAY_FAILED event, which is the PayTask status string.
        final AtomicReference<Object> failed = new AtomicReference<>();
        EventReceiver<Object> receiver = new EventReceiver<Object>() {
            @Override
            public int dispatch(int id, EventReceiver<Object> sender, Object data) {
                failed.set(data);
                return 0;
            }
        };
        // Registered before the screen opens so no event is missed, and unregistered at the end
        // because EventBus is one shared instance.
        EventBus.getInstance().register(EventTags.ALI_PAY_FAILED, receiver);
        BillActivity a = openAll();

        selectOverdueAndPay(a);  // the stand-in answers unpaid (6001)
        assertTrue(host.await(() -> failed.get() != null));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals("6001", failed.get());
        // A failed payment leaves the list as it was.
        assertEquals(10, toPayList(a).getCount());

        PayTask.setNextResultStatus("8000");  // result being confirmed: told so, and reloaded
        // Selects row 2, the due rent, then pays again through the throttle.
        toPayList(a).getChildAt(2).performClick();
        throttledTap(page(a, 0).findViewById(R.id.btn_pay_now));
        assertTrue(host.await(() -> selectedTab(a) == 1));
        assertEquals("支付结果确认中，请勿重复支付", ShadowToast.getTextOfLatestToast());
        // The pending status also goes out as ALI_PAY_FAILED, with 8000 as its data.
        assertEquals("8000", failed.get());
        EventBus.getInstance().unregister(receiver);
    }

    @Test
    public void contractLinkWithNoBillsToPayFillsThatTabOnPullToRefresh() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The router starts BillActivity for that contract; host.next returns the started
        // activity.
        DeepLinkRouter.openLink(from, "chunmian://bill?contract_no=WD2022110007");
        BillActivity a = loaded((BillActivity) host.next());

        View toPay = page(a, 0);
        // WD2022110007 has only paid bills, so the to-pay page shows the empty tip and hides the
        // pay controls.
        assertEquals("您没有待交租金账单", text(toPay, R.id.tv_no_bill_tip));
        assertEquals(View.GONE, toPay.findViewById(R.id.ll_pay_content).getVisibility());
        // One contract header plus its 14 paid bills.
        assertEquals(1 + 14, paidList(a).getCount());

        // The screen now lists every contract; a pull on the empty tab brings the bills to pay.
        a.presenter = new BillPresenter(a, new Intent());
        View srl = toPay.findViewById(R.id.srl_refresh);
        // A real touch stream on uptime timestamps: down at y 50, moves every 30 px down to 600,
        // then up, a drag long enough to start the refresh.
        long t = SystemClock.uptimeMillis();
        srl.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
        for (int y = 60; y <= 600; y += 30) {
            srl.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        srl.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, 100, 600, 0));
        // The reload brings the ten rows of WD2024030001.
        assertTrue(host.await(() -> toPayList(a).getCount() == 10));

        // The tip's parent holds the empty state, so that whole block is hidden once bills arrive.
        assertEquals(View.GONE, ((View) toPay.findViewById(R.id.tv_no_bill_tip).getParent()).getVisibility());
        assertEquals(View.VISIBLE, toPay.findViewById(R.id.ll_pay_content).getVisibility());
        assertTrue(toPay.findViewById(R.id.rb_select_all).isEnabled());
    }

    @Test
    public void noBillsShowsTheEmptyStub() throws Exception {
        // Swaps in a token for a second seed user who has no bills at all.
        host.setToken(host.backend.token("13800138002"));
        BillActivity a = openAll();

        assertEquals("没有账单", text(a.getWindow().getDecorView(), R.id.txt_no_bill));
        assertEquals(View.GONE, a.findViewById(R.id.clickHelp).getVisibility());
        // With no bills no adapter is set on the pager, and clickHelp is hidden too.
        assertNull(((ViewPager) a.findViewById(R.id.bill_pager)).getAdapter());
    }

    @Test
    public void failedRequestsShowTheErrorStubOrToastAndRetryLoads() throws Exception {
        // Keeps the working host to restore it later; port 1 on the local address takes no
        // connections, so requests fail.
        String backend = SharedPrefsUtil.load(host.app, "key_environment", "");
        SharedPrefsUtil.save(host.app, "key_environment", "http://127.0.0.1:1/");
        // AppConfig.init rereads key_environment, so it must follow every change of the stored
        // host.
        AppConfig.init();
        BillActivity a = openAll();
        // btn_pay_rent is the error stub's retry button, shown while bill_content is hidden.
        assertEquals(View.VISIBLE, a.findViewById(R.id.btn_pay_rent).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.bill_content).getVisibility());

        SharedPrefsUtil.save(host.app, "key_environment", backend);
        AppConfig.init();
        // The retry tap is throttled like any other.
        throttledTap(a.findViewById(R.id.btn_pay_rent));
        loaded(a);
        assertEquals(View.VISIBLE, a.findViewById(R.id.bill_content).getVisibility());
        // After a good reload the whole error stub, the retry button's parent, is hidden.
        assertEquals(View.GONE, ((View) a.findViewById(R.id.btn_pay_rent).getParent()).getVisibility());
        assertEquals(10, toPayList(a).getCount());

        // Paying while the server is out of reach.
        SharedPrefsUtil.save(host.app, "key_environment", "http://127.0.0.1:1/");
        AppConfig.init();
        selectOverdueAndPay(a);
        // With bills already on screen, the unreachable server is reported by a toast rather than
        // the stub.
        assertTrue(host.await(() -> "网络请求失败".equals(ShadowToast.getTextOfLatestToast())));
    }
}
