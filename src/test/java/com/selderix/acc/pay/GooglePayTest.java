/*
 * Runs the Google Play path of the pay page with is_reviewing set. The pay list must offer a
 * single pay type, and paying with it must show the unavailable message. A purchase fed straight
 * into GooglePayManager's listener must end with the unverified message, no result page and no
 * order on the backend. The After method resets the flag so later tests see the normal pay list.
 */
package com.selderix.acc.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.blankj.utilcode.util.SPUtils;
import com.selderix.acc.R;
import com.selderix.acc.factory.GooglePayManager;
import com.selderix.acc.ui.PayListActivity;
import com.selderix.acc.ui.PayResultActivity;

import org.json.JSONException;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

/**
 * In review mode only Google Play is offered. Play cannot be reached here, so the app reports the
 * purchase as not possible; a purchase that the test hands to the billing listener goes to the
 * backend, which answers unpaid, and the app stays unpaid.
 */
public class GooglePayTest extends PayTestBase {

    @After
    public void leaveReviewMode() {
        // Runs after every test, including failed ones, so review mode never leaks into other pay
        // tests.
        SPUtils.getInstance().put("is_reviewing", false);
    }

    @Test
    public void playUnreachableAndAReportedPurchaseStaysUnpaid() throws JSONException {
        SPUtils.getInstance().put("is_reviewing", true);
        String token = signInGuest();
        PayListActivity a = Robolectric.buildActivity(PayListActivity.class, PayListActivityTest.payPage(10)).setup().get();
        RecyclerView payTypes = a.findViewById(R.id.recyclerViewPayList);
        // One row means review mode hid every pay type but Google Play; PayListActivityTest,
        // without review mode, expects three.
        assertTrue(await(() -> payTypes.getChildCount() == 1, 5000));

        payTypes.getChildAt(0).performClick();
        a.findViewById(R.id.btnPay).performClick();
        assertTrue(await(() -> "Google支付暂不可以用，请使用其他支付方式".equals(shownMessage()), 5000));

        // The purchase is built from raw JSON and a signature because Play cannot be reached here
        // to produce one.
        Purchase purchase = new Purchase("{\"orderId\":\"GPA.0000-0000-0000-00001\",\"packageName\":\"com.selderix.acc\","
                + "\"productId\":\"product.10\",\"purchaseTime\":1,\"purchaseState\":0,\"purchaseToken\":\"test-token\","
                + "\"acknowledged\":false}", "test-signature");
        // Calling the listener directly with an OK result drives the same handling a real Play
        // update would reach.
        GooglePayManager.INSTANCE.getPurchasesUpdatedListener().onPurchasesUpdated(
                BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
                List.of(purchase));
        assertTrue(await(() -> "谷歌支付凭证未验证，订单未支付 (purchase not verified: unpaid)".equals(shownMessage()), 5000));
        // started drains the recorded intents and returns null when none targets
        // PayResultActivity.
        assertNull(started(a, PayResultActivity.class));
        // Zero orders confirms that the rejected purchase left nothing on the backend for this
        // guest.
        assertEquals(0, orders(token).size());
    }
}
