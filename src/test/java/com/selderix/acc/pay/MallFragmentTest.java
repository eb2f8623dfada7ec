package com.selderix.acc.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selderix.acc.R;
import com.selderix.acc.model.GoodsTypeEntity;
import com.selderix.acc.ui.PayListActivity;
import com.selderix.acc.ui.UserInfoActivity;
import com.selderix.acc.ui.fragment.MallFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The mall tab lists the backend's packages under "普通套餐" and "高级套餐". A member whose expiry has
 * passed (a new guest's expiry is its sign-up time) goes straight to the pay page of a package.
 * Nothing in the app hosts the tab, so a Hilt activity hosts it here.
 */
public class MallFragmentTest extends PayTestBase {

    @Test
    public void listsPackagesInGroupsAndExpiredMemberGoesToPayPage() {
        signInGuest();
        UserInfoActivity host = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        MallFragment mall = new MallFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mall).commitNow();

        RecyclerView goods = mall.requireView().findViewById(R.id.rvGoods);
        assertTrue(await(() -> goods.getAdapter().getItemCount() == 6 && row(goods, 2) != null, 8000));
        assertEquals("普通套餐", ((TextView) row(goods, 0)).getText().toString());
        assertEquals("普通会员月卡", ((TextView) row(goods, 2).findViewById(R.id.itemCarName)).getText().toString());
        assertEquals(0, goods.getAdapter().getItemViewType(3));
        goods.scrollToPosition(4);
        assertTrue(await(() -> row(goods, 4) != null, 3000));

        mall.requireView().findViewById(R.id.ivRefresh).performClick();
        TextView expiry = mall.requireView().findViewById(R.id.tvExpiry);
        assertTrue(await(() -> expiry.getText().length() > 0, 5000));
        row(goods, 4).performClick();
        Intent payPage = started(host, PayListActivity.class);
        assertNotNull(payPage);
        assertEquals(9, payPage.getParcelableExtra("goodsTypeEntity", GoodsTypeEntity.class).getId());
    }

    private static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }
}
