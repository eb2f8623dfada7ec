/*
 * Exercises the navigation screen and the site directory it links to. After a far-future member
 * expiry is saved, the test waits for the category and hot-site grids to draw three rows each. It
 * clicks the first hot site and checks that WebActivity is asked to open its url. It then follows
 * the hot section's more link into WebsiteDirectoryActivity and waits for rows in the first tab
 * and, after switching, the second. The names and rows helpers read only views currently attached
 * to each RecyclerView.
 */
package com.selderix.acc.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.selderix.acc.R;
import com.selderix.acc.model.NavigationItem;
import com.selderix.acc.ui.NavigationActivity;
import com.selderix.acc.ui.WebActivity;
import com.selderix.acc.ui.WebsiteDirectoryActivity;
import com.selderix.acc.util.PrefersUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/**
 * The navigation screen draws zhuiext.json's categories and hot sites; a hot site opens in the in-app
 * browser, and "more" opens the directory, whose tabs draw their rows too.
 */
public class NavigationActivityTest extends NoticeAppTest {

    @Test
    public void listsServerEntriesAndOpensASite() {
        // Saved before the activity is built, so the screen starts with a member whose expiry lies
        // far in the future.
        PrefersUtil.INSTANCE.save("member_expiry_at", "2999-01-01T00:00:00.00+08:00");

        NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class).setup().get();

        // Both sections include the same layout, so the same list id is looked up inside each
        // included container to tell them apart.
        RecyclerView categories = activity.findViewById(R.id.includeCategory).findViewById(R.id.recyclerview_icon);
        RecyclerView hot = activity.findViewById(R.id.includeHot).findViewById(R.id.recyclerview_icon);
        assertTrue(await(() -> categories.getChildCount() == 3 && hot.getChildCount() == 3, 10000));
        assertEquals(List.of("常用", "工具", "资讯"), names(categories));

        // The adapter's first item supplies both the expected drawn name and the url that must
        // reach WebActivity.
        NavigationItem site = activity.getHotAppAdapter().getData().get(0);
        assertEquals(site.getName(), names(hot).get(0));
        hot.getChildAt(0).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(site.getUrl(), web.getStringExtra("url"));

        activity.findViewById(R.id.includeHot).findViewById(R.id.tvMore).performClick();
        Intent more = shadowOf(activity).getNextStartedActivity();
        // The captured intent builds the directory, so its extras reach the new activity.
        WebsiteDirectoryActivity directory = Robolectric.buildActivity(WebsiteDirectoryActivity.class, more).setup().get();
        assertTrue(await(() -> rows(directory, "f0", R.id.recyclerView) == 3, 10000));
        directory.getBinding().tabLayout.getTabAt(1).select();
        // Tab 1's fragment, tagged f1, must draw three rows in its tab list and at least one in
        // its main list.
        assertTrue(await(() -> rows(directory, "f1", R.id.recyclerViewTab) == 3 && rows(directory, "f1", R.id.recyclerView) > 0, 10000));
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // getChildCount counts only attached views, so this returns the visible rows in screen
        // order, not the whole adapter.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tvName)).getText().toString());
        }
        return names;
    }

    /** Rows drawn in the list of the directory's tab fragment ("f" + position, as ViewPager2 tags it). */
    private static int rows(WebsiteDirectoryActivity directory, String tag, int listId) {
        Fragment tab = directory.getSupportFragmentManager().findFragmentByTag(tag);
        // Each step yields 0 instead of throwing while the fragment is not yet added or its view
        // not yet created, so await can keep polling.
        View view = tab == null ? null : tab.getView();
        RecyclerView list = view == null ? null : view.findViewById(listId);
        return list == null ? 0 : list.getChildCount();
    }
}
