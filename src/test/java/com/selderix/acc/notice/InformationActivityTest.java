/*
 * Checks that the announcements list shows a seeded cache and the server's reply without
 * duplicates. A cached entry is stored under clash_cache_information and the activity is built
 * with a guest token. The adapter must then settle on exactly three items whose titles form the
 * expected set.
 */
package com.selderix.acc.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.blankj.utilcode.util.SPUtils;
import com.selderix.acc.model.DefaultArticleEntity;
import com.selderix.acc.ui.InformationActivity;
import com.selderix.acc.util.SharedUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Set;
import java.util.stream.Collectors;

/**
 * The announcements screen lists the backend's published notices (article type "notice"), each once:
 * page 1 replaces the cached list that the screen shows first.
 */
public class InformationActivityTest extends NoticeAppTest {

    @Test
    public void listsTheServersNoticesOnce() throws Exception {
        SharedUtils.INSTANCE.putString(RuntimeEnvironment.getApplication(), "USER_TOKEN", guestToken());
        // The cached title is one of the three expected, so if page 1 were appended to this cache
        // instead of replacing it, the list would hold four items and the size check would time
        // out.
        SPUtils.getInstance().put("clash_cache_information", "{\"data\":[{\"id\":1,\"title\":\"欢迎使用\",\"content\":\"<p>本地替身服务已启动</p>\"}]}");

        InformationActivity activity = Robolectric.buildActivity(InformationActivity.class).setup().get();

        assertTrue(waitFor(() -> activity.getAdapter().getData().size() == 3, 10000));
        // Titles are compared as a set, so the order of the server's items does not matter.
        Set<String> titles = activity.getAdapter().getData().stream().map(DefaultArticleEntity::getTitle).collect(Collectors.toSet());
        assertEquals(Set.of("欢迎使用", "节点维护通知", "邀请奖励"), titles);
    }
}
