/*
 * Walks the support flow across three activities. The service screen's button must fire an
 * ACTION_VIEW intent to an https address, and the agent screen's questions button must target
 * QuestionActivity. That captured intent then builds the questions page, whose text view must fill
 * with content that begins with the expected heading.
 */
package com.selderix.acc.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.selderix.acc.R;
import com.selderix.acc.ui.CustomerServiceActivity;
import com.selderix.acc.ui.OnlineAgentActivity;
import com.selderix.acc.ui.QuestionActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The contact screens open the support chat page and the questions page, which shows assets/question.txt. */
public class CustomerServiceTest extends NoticeAppTest {

    @Test
    public void buttonsOpenChatAndQuestions() {
        CustomerServiceActivity service = Robolectric.buildActivity(CustomerServiceActivity.class).setup().get();
        service.findViewById(R.id.cusService).performClick();
        // Robolectric records started intents instead of launching them, so the next one is
        // fetched from the activity's shadow.
        Intent chat = shadowOf(service).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        assertTrue(chat.getDataString().startsWith("https://"));

        OnlineAgentActivity agent = Robolectric.buildActivity(OnlineAgentActivity.class).setup().get();
        agent.findViewById(R.id.questionsButton).performClick();
        Intent questions = shadowOf(agent).getNextStartedActivity();
        assertEquals(QuestionActivity.class.getName(), questions.getComponent().getClassName());

        // Building the page from the captured intent passes on any extras the agent screen set.
        QuestionActivity page = Robolectric.buildActivity(QuestionActivity.class, questions).setup().get();
        TextView text = page.findViewById(R.id.contentText);
        // The text is polled for up to 5000 ms, so content that is loaded after setup returns
        // still passes.
        assertTrue(waitFor(() -> text.getText().toString().startsWith("常见问题"), 5000));
    }
}
