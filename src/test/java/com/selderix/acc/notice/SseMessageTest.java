/*
 * Opens an SSE connection for a fresh guest and has the server push an exhausted message to that
 * token. The test then waits for the app to show the expected toast and to broadcast
 * ACTION_UPDATE_NODE. The connection is closed in finally whether or not the checks pass.
 */
package com.selderix.acc.notice;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.selderix.acc.util.sse.SseEventUtils;
import com.selderix.base.ApplicationService;

import intents.ServiceActions;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A message the backend pushes over SSE is received and acted on: "exhausted" warns and asks for new nodes. */
public class SseMessageTest extends NoticeAppTest {

    @Test
    public void exhaustedMessageWarnsAndUpdatesNodes() throws Exception {
        String token = guestToken();
        SseEventUtils sse = new SseEventUtils();
        sse.startConnection(ApplicationService.INSTANCE.getBackgroundScope(), token, RuntimeEnvironment.getApplication());
        try {
            // The push must report success; otherwise the test stops before waiting on any
            // reaction.
            assertTrue(server.pushMessage(token, "exhausted", "今日流量已用完"));

            assertTrue(waitFor(() -> "流量用光".equals(ShadowToast.getTextOfLatestToast()), 10000));
            assertTrue(waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                    .anyMatch(i -> ServiceActions.ACTION_UPDATE_NODE.equals(i.getAction())), 5000));
        } finally {
            // Closing in finally keeps a failed assertion from leaving the connection running into
            // later tests.
            sse.closeConnection();
        }
    }
}
