/*
 * Tests the member center against the backend in three cases. A guest sees only the server's plans
 * in the normal and advanced lists plus three pay types, and clicking the second normal plan opens
 * PayListActivity with plan 10 at price 28. The demo user's expiry appears on the ordinary line
 * while the premium line keeps its text. The same expiry still appears after the demo user's
 * traffic is set above 2 GiB; the finally block resets that traffic to zero.
 */
package com.selderix.acc.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selderix.acc.R;
import com.selderix.acc.model.GoodsTypeEntity;
import com.selderix.acc.model.PayTypeEntity;
import com.selderix.acc.ui.MemberCenterActivity;
import com.selderix.acc.ui.PayListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;
import java.util.stream.Collectors;

/** The member center lists the backend's plans (normal and advanced apart) and pay types; a plan opens its pay page. */
public class MemberCenterActivityTest extends PayTestBase {

    @Test
    public void listsServerPlansAndPayTypesAndOpensPayPageOfAPlan() {
        signInGuest();
        MemberCenterActivity a = Robolectric.buildActivity(MemberCenterActivity.class).setup().get();

        // The built-in list has 4 + 4 plans; the backend sells 8, 10 (normal) and 9, 11 (advanced).
        assertTrue(await(() -> ids(a.getMemberPriceAdapter().getData()).equals(List.of(8, 10))
                && ids(a.getSeniorMAdapter().getData()).equals(List.of(9, 11)), 8000));
        // Pay types are compared as an ordered list, so a change in the server's order fails the
        // test.
        assertTrue(await(() -> a.getPayListAdapter().getData().stream().map(PayTypeEntity::getPay_type)
                .collect(Collectors.toList()).equals(List.of("adapay", "alipay", "googlepay")), 5000));

        RecyclerView normal = a.findViewById(R.id.dMemberList);
        // Two drawn rows match the two normal plans, 8 and 10, checked above.
        assertTrue(await(() -> normal.getChildCount() == 2, 3000));
        // Row 1 is the second normal plan, id 10, given the order checked above.
        normal.getChildAt(1).performClick();
        Intent payPage = started(a, PayListActivity.class);
        assertNotNull(payPage);
        GoodsTypeEntity plan = payPage.getParcelableExtra("goodsTypeEntity", GoodsTypeEntity.class);
        assertEquals(10, plan.getId());
        // The price travels as the string "28", not a number.
        assertEquals("28", plan.getPrice());
    }

    @Test
    public void showsAnOrdinaryMembersExpiryOnTheOrdinaryLine() {
        signInDemo();
        MemberCenterActivity a = Robolectric.buildActivity(MemberCenterActivity.class).setup().get();

        TextView ordinary = a.findViewById(R.id.dMemberText);
        TextView premium = a.findViewById(R.id.hMemberTime);
        // The premium text is captured before any reply arrives, so the later equality shows the
        // ordinary expiry never touched it.
        String premiumBefore = premium.getText().toString();
        assertTrue(await(() -> ordinary.getText().toString().endsWith(" 到期"), 8000));
        assertEquals(premiumBefore, premium.getText().toString());
    }

    @Test
    public void aMemberWhoHasUsedMoreThan2GiBStillSeesTheExpiry() {
        signInDemo();
        // Both values are 3,000,000,000 bytes, about 2.79 GiB each, above the 2 GiB named by the
        // test.
        assertTrue(server.setUsedTraffic("demo@example.com", 3_000_000_000L, 3_000_000_000L));
        try {
            MemberCenterActivity a = Robolectric.buildActivity(MemberCenterActivity.class).setup().get();
            TextView ordinary = a.findViewById(R.id.dMemberText);
            assertTrue(await(() -> ordinary.getText().toString().endsWith(" 到期"), 8000));
        } finally {
            // Resetting in finally keeps the demo account's traffic at zero for other tests that
            // sign it in.
            server.setUsedTraffic("demo@example.com", 0, 0);
        }
    }

    private static List<Integer> ids(List<GoodsTypeEntity> goods) {
        return goods.stream().map(GoodsTypeEntity::getId).collect(Collectors.toList());
    }
}
