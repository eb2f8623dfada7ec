/*
 * Drives the pay page for plan 10 with a guest. Choosing the first of three pay types and paying
 * must create a WAIT_BUYER_PAY adapay order on the backend and open choosepaydialog, whose QR
 * button opens the qrpay dialog with a bitmap. The test then reads PayListViewModel's order
 * LiveData, expects the same order still unpaid, waits for a fresh poll result and checks that no
 * PayResultActivity started. payPage builds the intent that other pay tests reuse.
 */
package com.selderix.acc.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.selderix.acc.R;
import com.selderix.acc.model.GoodsTypeEntity;
import com.selderix.acc.model.OrderData;
import com.selderix.acc.ui.PayListActivity;
import com.selderix.acc.ui.PayResultActivity;
import com.selderix.acc.vm.PayListViewModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Paying for a plan runs the order chain on the backend and shows the pay page's QR code; polling
 * the order keeps reporting it unpaid (nothing pays it) and no result page opens.
 */
public class PayListActivityTest extends PayTestBase {

    @Test
    public void orderChainShowsQrCodeAndPollingSeesItUnpaid() {
        String token = signInGuest();
        PayListActivity a = Robolectric.buildActivity(PayListActivity.class, payPage(10)).setup().get();
        RecyclerView payTypes = a.findViewById(R.id.recyclerViewPayList);
        assertTrue(await(() -> payTypes.getChildCount() == 3, 5000));

        payTypes.getChildAt(0).performClick();
        a.findViewById(R.id.btnPay).performClick();
        // The dialog appearing is the signal that the order chain finished, so the backend order
        // is read only afterwards.
        assertTrue(await(() -> dialogView(a, "choosepaydialog") != null, 8000));
        // Index 0 is the newest order, since orders sorts by id descending; this guest has only
        // this one.
        JsonObject order = orders(token).get(0).getAsJsonObject();
        assertEquals(10, order.get("goods_id").getAsInt());
        assertEquals("adapay", order.get("pay_type").getAsString());
        assertEquals("WAIT_BUYER_PAY", order.get("trade_status").getAsString());

        dialogView(a, "choosepaydialog").findViewById(R.id.btnQrPay).performClick();
        assertTrue(await(() -> dialogView(a, "qrpay") != null && ((ImageView) dialogView(a, "qrpay")
                .findViewById(R.id.imageQrcode)).getDrawable() instanceof BitmapDrawable, 5000));

        String outTradeNo = order.get("out_trade_no").getAsString();
        // ViewModelProvider on the activity returns the instance the activity already holds, so
        // the test observes the activity's own polling.
        PayListViewModel vm = new ViewModelProvider(a).get(PayListViewModel.class);
        assertTrue(await(() -> vm.getOrderDataLiveData().getValue() != null, 5000));
        OrderData polled = vm.getOrderDataLiveData().getValue();
        assertEquals(outTradeNo, polled.getOut_trade_no());
        assertEquals("WAIT_BUYER_PAY", polled.getTrade_status());
        // A new poll shows up as a different object in the LiveData, compared by reference, while
        // its status stays WAIT_BUYER_PAY.
        assertTrue(await(() -> vm.getOrderDataLiveData().getValue() != polled, 5000));
        assertEquals("WAIT_BUYER_PAY", vm.getOrderDataLiveData().getValue().getTrade_status());
        assertNull(started(a, PayResultActivity.class));
    }

    /**
     * Builds the pay page intent carrying a GoodsTypeEntity with the given id, a fixed subject and
     * price 28; GooglePayTest uses it too.
     */
    static Intent payPage(int goodsId) {
        GoodsTypeEntity goods = new GoodsTypeEntity();
        goods.setId(goodsId);
        goods.setSubject("普通会员月卡");
        goods.setPrice("28");
        return new Intent(RuntimeEnvironment.getApplication(), PayListActivity.class).putExtra("goodsTypeEntity", goods);
    }
}
