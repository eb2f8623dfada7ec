/*
 * Creates two orders for a guest over the API, opens the pay result page and follows its goPayList
 * button to MyOrderActivity. The order list must then show both out_trade_no values, the later
 * order first, and hide its empty layout.
 */
package com.selderix.acc.pay;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.selderix.acc.R;
import com.selderix.acc.ui.MyOrderActivity;
import com.selderix.acc.ui.PayResultActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** After a payment the result page leads to "my orders", which lists the user's orders from the backend. */
public class MyOrderActivityTest extends PayTestBase {

    @Test
    public void resultPageLeadsToOrderListWithTheOrders() {
        String token = signInGuest();
        // Orders are created straight through the API, so the list's contents come only from the
        // backend.
        String first = api("POST", "/api/customer/order/preCreateOrder", "{\"goods_id\":8}", token)
                .getAsJsonObject("data").get("out_trade_no").getAsString();
        String second = api("POST", "/api/customer/order/preCreateOrder", "{\"goods_id\":11}", token)
                .getAsJsonObject("data").get("out_trade_no").getAsString();

        // The result page is built without extras; only the intent its button starts is checked.
        PayResultActivity result = Robolectric.buildActivity(PayResultActivity.class).setup().get();
        result.findViewById(R.id.goPayList).performClick();
        Intent next = started(result, MyOrderActivity.class);
        assertNotNull(next);

        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class, next).setup().get();
        // The second order is expected at index 0, matching the newest-first order the backend
        // returns.
        assertTrue(await(() -> orders.getAdapter().getData().size() == 2
                && second.equals(orders.getAdapter().getData().get(0).getOut_trade_no())
                && first.equals(orders.getAdapter().getData().get(1).getOut_trade_no()), 5000));
        // Checked only after the data has arrived, so the empty layout is judged against a filled
        // list.
        assertTrue(await(() -> orders.findViewById(R.id.layoutEmpty).getVisibility() != android.view.View.VISIBLE, 1000));
    }
}
