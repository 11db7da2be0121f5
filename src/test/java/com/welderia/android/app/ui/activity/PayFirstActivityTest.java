/*
 * Tests the first-payment screen opened by the payorder deep link. It checks the order figures
 * shown, the order request that carries the device's last known location, whether Alipay's result
 * status closes the screen, the empty contract number and the error stub's reload. setUp signs in
 * as the seed user and clears LocationHelper's static client by reflection, so each test's
 * Application gets a client of its own. openPayOrder routes the link with a contract number and
 * runs 1500 ms so the order loads; pay taps the pay button and runs again so the order request and
 * the Alipay result both come back. PayTask.setNextResultStatus picks the status the next payment
 * returns, and lastOrderInfo exposes the order string passed to it.
 */
package com.welderia.android.app.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.welderia.android.app.AppHost;
import com.welderia.android.app.R;
import com.welderia.android.app.config.AppConfig;
import com.welderia.android.app.data.event.EventTags;
import com.welderia.android.app.helper.DeepLinkRouter;
import com.welderia.android.app.helper.LocationHelper;
import com.lorrora.android.uitoolkit.util.event.EventBus;
import com.lorrora.android.uitoolkit.util.event.EventReceiver;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PayFirstActivityTest {
    private AppHost host;
    private Activity from;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        host.setToken(host.backend.token("13800138001"));
        AppConfig.init();
        // LocationHelper keeps its client for the life of the process; each test has a new Application.
        Field client = LocationHelper.class.getDeclaredField("locationClient");
        client.setAccessible(true);
        // A null target is accepted because the field is static; a null value makes the next use
        // build a new client.
        client.set(null, null);
        from = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private PayFirstActivity openPayOrder(String contractNo) {
        // The contract number is put into the query as is; an empty one makes the router refuse,
        // as emptyContractNoOpensNothing shows.
        DeepLinkRouter.openLink(from, "chunmian://payorder?contract_no=" + contractNo);
        PayFirstActivity screen = (PayFirstActivity) host.next();
        host.run(1500);
        return screen;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Pays from the screen and lets the order request and the Alipay result come back. */
    private void pay(PayFirstActivity screen) {
        screen.findViewById(R.id.bt_pay_first).performClick();
        host.run(1500);
    }

    @Test
    public void payOrderLinkShowsOrderAndPaysFromWhereTheDeviceIs() {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLongitude(120.21);
        here.setLatitude(30.19);
        here.setTime(System.currentTimeMillis());
        // Becomes the last known GPS fix; the order request is expected to carry exactly these
        // coordinates.
        shadowOf((LocationManager) host.app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        PayFirstActivity screen = openPayOrder("WD2024070012");
        assertEquals("合同编号：WD2024070012", text(screen, R.id.tv_contract_id));
        // First rent 2600 + deposit 2600 + down payment 1000 = 6200, the total checked in the
        // Alipay order below.
        assertEquals("￥2600.00", text(screen, R.id.tv_first_rent));
        assertEquals("￥2600.00", text(screen, R.id.tv_deposit));
        assertEquals("￥1000.00", text(screen, R.id.tv_down_payment));
        assertEquals("滨江青年公寓", text(screen, R.id.tv_partner));

        final AtomicReference<Object> failed = new AtomicReference<>();
        // Stores whatever payload the failure event carries so it can be checked after paying.
        EventReceiver<Object> payFailed = new EventReceiver<Object>() {
            @Override
            public int dispatch(int what, EventReceiver<Object> receiver, Object payload) {
                failed.set(payload);
                return 0;
            }
        };
        EventBus.getInstance().register(EventTags.ALI_PAY_FAILED, payFailed);
        pay(screen);
        // Unregistered right after paying so the receiver does not stay on the shared bus after
        // this test.
        EventBus.getInstance().unregister(payFailed);

        Map<String, String> order = host.backend.lastRequest("pay/order");
        assertEquals("WD2024070012", order.get("contract_no"));
        // The coordinates are sent as strings; they are parsed back and compared as doubles within
        // 1e-9.
        assertEquals(120.21, Double.parseDouble(order.get("longitude")), 1e-9);
        assertEquals(30.19, Double.parseDouble(order.get("latitude")), 1e-9);
        // the server's order (rent + deposit + down payment) went to Alipay, which answers unpaid
        assertTrue(PayTask.lastOrderInfo().contains("total_amount=6200.00"));
        // The failure event carries Alipay's status string, and on failure the screen stays open.
        assertEquals("6001", failed.get());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void paidOrPendingPaymentClosesScreen() {
        // Set before the screen opens so it applies to the next payment; 9000 here and 8000 below
        // must both finish the screen.
        PayTask.setNextResultStatus("9000");
        PayFirstActivity paid = openPayOrder("WD2024070012");
        pay(paid);
        assertTrue(paid.isFinishing());

        PayTask.setNextResultStatus("8000");
        PayFirstActivity pending = openPayOrder("WD2024070012");
        pay(pending);
        assertTrue(pending.isFinishing());
    }

    @Test
    public void emptyContractNoOpensNothing() {
        // The contract_no parameter is present but empty: nothing starts and the router shows its
        // parameter error as a toast.
        DeepLinkRouter.openLink(from, "chunmian://payorder?contract_no=");

        assertNull(shadowOf(host.app).getNextStartedActivity());
        assertEquals("参数异常", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedLoadShowsErrorStubAndReloadFillsOrder() {
        String api = AppConfig.apiUrl;
        // An unreachable local address, so the order load fails and the content hides behind the
        // error stub.
        AppConfig.apiUrl = "http://127.0.0.1:1/api/v1/";
        PayFirstActivity screen = openPayOrder("WD2024070012");
        assertEquals(View.GONE, screen.findViewById(R.id.ll_content).getVisibility());
        View reload = screen.findViewById(R.id.bt_reload);

        // Restored before reloading so that the second load succeeds.
        AppConfig.apiUrl = api;
        reload.performClick();
        host.run(1500);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_content).getVisibility());
        // The error stub, the reload button's parent, hides once the order shows.
        assertEquals(View.GONE, ((View) reload.getParent()).getVisibility());
        assertEquals("滨江青年公寓", text(screen, R.id.tv_partner));
    }
}
