package com.selderix.acc.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.selderix.acc.model.NavigationItem;
import com.selderix.acc.ui.NavigationActivity;
import com.selderix.acc.ui.WebActivity;
import com.selderix.acc.util.PrefersUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;
import java.util.stream.Collectors;

/** The navigation screen lists zhuiext.json's categories and hot sites; a hot site opens in the in-app browser. */
public class NavigationActivityTest extends NoticeAppTest {

    @Test
    public void listsServerEntriesAndOpensASite() {
        PrefersUtil.INSTANCE.save("member_expiry_at", "2999-01-01T00:00:00.00+08:00");

        NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class).setup().get();

        assertTrue(waitFor(() -> activity.getHotAppAdapter().getData().size() == 3, 10000));
        List<String> categories = activity.getCategoryAppAdapter().getData().stream().map(NavigationItem::getName).collect(Collectors.toList());
        assertEquals(List.of("常用", "工具", "资讯"), categories);

        NavigationItem site = activity.getHotAppAdapter().getData().get(0);
        activity.getHotAppAdapter().getOnItemClickListener().onItemClick(activity.getHotAppAdapter(), activity.getWindow().getDecorView(), 0);
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(site.getUrl(), web.getStringExtra("url"));
    }
}
