/*
 * Drives the contracts screen through its deep link and checks four things: the list rows and what
 * a row click opens, pull-to-refresh, the branch for an unverified user, and the empty and error
 * stubs. Each test gets a fresh AppHost signed in with a seed user's token, a verified session and
 * a bare activity to open links from, and tearDown stops that host. openContracts routes the link,
 * takes the started screen from the host and lets 2000 ms of host time pass, so the first load has
 * bound before any row is looked up. UserSession.isVerified and AppConfig.apiUrl are static, so a
 * test that changes one either relies on setUp to set it again or puts it back itself.
 */
package com.welderia.android.app.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welderia.android.app.AppHost;
import com.welderia.android.app.R;
import com.welderia.android.app.config.AppConfig;
import com.welderia.android.app.helper.DeepLinkRouter;
import com.welderia.android.app.helper.UserSession;
import com.welderia.android.app.ui.view.SwipeRefreshHelper;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyContractActivityTest {
    private AppHost host;
    /** The screen a chunmian:// link is opened from (any activity of the app's). */
    private Activity from;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        // The seed user whose list has three contracts; noContractsShowsEmptyStub swaps in a user
        // with none.
        host.setToken(host.backend.token("13800138001"));
        AppConfig.init();
        // Set again before every test because unverifiedUserIsOfferedVerificationInstead turns
        // this static flag off.
        UserSession.isVerified = true;
        // setup() takes the bare activity through create, start and resume, so it can start the
        // screen the link names.
        from = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private MyContractActivity openContracts() {
        DeepLinkRouter.openLink(from, "chunmian://contracts");
        // The cast fails unless the link started the contracts screen.
        MyContractActivity screen = (MyContractActivity) host.next();
        host.run(2000);
        return screen;
    }

    private static View row(MyContractActivity screen, int position) {
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.recycle_list);
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so the
        // positions used here (0 to 2) must be on screen.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void contractsLinkListsContractsAndRowOpensItsLink() {
        MyContractActivity screen = openContracts();

        RecyclerView list = (RecyclerView) screen.findViewById(R.id.recycle_list);
        // Row 0 is an overdue contract, row 1 a finished one and row 2 one still awaiting its
        // first payment.
        assertEquals(3, list.getAdapter().getItemCount());
        View active = row(screen, 0);
        assertEquals("杭州市西湖区文三路 88 号 3 幢 502 室", text(active, R.id.address_tv));
        // The term is two dates in yyyy.MM.dd form joined by a dash.
        assertTrue(text(active, R.id.decode_tv).matches("\\d{4}\\.\\d\\d\\.\\d\\d-\\d{4}\\.\\d\\d\\.\\d\\d"));
        assertEquals("WD2024030001", text(active, R.id.contract_no_tv));
        // Index 2 of getCompoundDrawables is the end (right) drawable, so the contract number must
        // carry an icon after it.
        assertNotNull(((TextView) active.findViewById(R.id.contract_no_tv)).getCompoundDrawables()[2]);
        ImageView overdue = (ImageView) active.findViewById(R.id.iv_end);
        assertEquals(View.VISIBLE, overdue.getVisibility());
        // getCreatedFromResId tells which status drawable the row's end image was built from.
        assertEquals(R.drawable.contract_status_overdue, shadowOf(overdue.getDrawable()).getCreatedFromResId());
        ImageView finished = (ImageView) row(screen, 1).findViewById(R.id.iv_end);
        assertEquals(R.drawable.contract_status_finish, shadowOf(finished.getDrawable()).getCreatedFromResId());
        View toPay = row(screen, 2);
        assertEquals(View.GONE, toPay.findViewById(R.id.iv_end).getVisibility());

        // Only the row awaiting payment is clicked; it should open the first-payment screen.
        toPay.performClick();
        Intent opened = shadowOf(host.app).getNextStartedActivity();
        assertEquals(PayFirstActivity.class.getName(), opened.getComponent().getClassName());
        // The row passes its own contract number, not that of the first row.
        assertEquals("WD2024070012", opened.getStringExtra("contract_no"));
    }

    @Test
    public void pullToRefreshReloadsList() {
        MyContractActivity screen = openContracts();
        SwipeRefreshHelper refresh = (SwipeRefreshHelper) screen.findViewById(R.id.refresh);
        // Kept to be compared by identity: a different map afterwards means user/contracts was
        // requested again.
        Map<String, String> firstLoad = host.backend.lastRequest("user/contracts");

        // A press at y=20, ten 40-pixel moves down to y=400 and a release, all at one x, form the
        // pull gesture.
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 20, 0));
        for (int y = 40; y <= 400; y += 40) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 100, 400, 0));
        // 1500 ms lets the second request return and the list rebind.
        host.run(1500);

        assertNotSame(firstLoad, host.backend.lastRequest("user/contracts"));
        // Once the reload is done the spinner must be off and the list again holds three
        // contracts.
        assertFalse(refresh.isRefreshing());
        assertEquals(3, ((RecyclerView) screen.findViewById(R.id.recycle_list)).getAdapter().getItemCount());
    }

    @Test
    public void unverifiedUserIsOfferedVerificationInstead() {
        // Only for this test; setUp sets the flag back before the next one.
        UserSession.isVerified = false;
        DeepLinkRouter.openLink(from, "chunmian://contracts");

        // Nothing starts; a dialog takes the screen's place.
        assertNull(shadowOf(host.app).getNextStartedActivity());
        Dialog tip = ShadowDialog.getLatestDialog();
        assertEquals("您还没有进行身份认证", text(tip.getWindow().getDecorView(), R.id.message_tv));
        // Here the negative button is the one that leads on: it closes the dialog and
        // IdentifyVerifyActivity starts.
        tip.findViewById(R.id.negative_button).performClick();
        assertFalse(tip.isShowing());
        assertTrue(host.next() instanceof IdentifyVerifyActivity);
    }

    @Test
    public void noContractsShowsEmptyStub() {
        // A seed user with no contracts, set before the link is opened.
        host.setToken(host.backend.token("13800138002"));
        MyContractActivity screen = openContracts();

        // With no contracts the refresh layout hides and the stub text shows the empty message.
        assertEquals(View.GONE, screen.findViewById(R.id.refresh).getVisibility());
        assertEquals("您还没有合同~", text(screen.getWindow().getDecorView(), R.id.tv_retry));

        host.setToken(host.backend.token("13800138001"));  // a later load that brings contracts
        // Calls the refresh listener directly instead of performing the gesture.
        screen.onRefresh();
        host.run(1500);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.refresh).getVisibility());
        // The stub's container, the parent of tv_retry, hides once contracts arrive.
        assertEquals(View.GONE, ((View) screen.findViewById(R.id.tv_retry).getParent()).getVisibility());
    }

    @Test
    public void failedLoadShowsErrorStubAndRetryLoads() {
        // Saved because apiUrl is static and would otherwise stay broken for later tests.
        String api = AppConfig.apiUrl;
        // An unreachable local address, so the first load fails and the error stub shows.
        AppConfig.apiUrl = "http://127.0.0.1:1/api/v1/";
        MyContractActivity screen = openContracts();
        assertEquals(View.GONE, screen.findViewById(R.id.refresh).getVisibility());
        View retry = screen.findViewById(R.id.btn_retry);

        // Restored before the retry tap, so the retry's request succeeds.
        AppConfig.apiUrl = api;
        retry.performClick();
        host.run(1500);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.refresh).getVisibility());
        // The error stub, the retry button's parent, is hidden once the list loads.
        assertEquals(View.GONE, ((View) retry.getParent()).getVisibility());
        assertEquals(3, ((RecyclerView) screen.findViewById(R.id.recycle_list)).getAdapter().getItemCount());
    }
}
