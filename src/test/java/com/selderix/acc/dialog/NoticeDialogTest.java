/*
 * Shows NoticeDialog in a bare FragmentActivity and waits until its dialog is showing before
 * touching its views. The first test ticks and then unticks the don't-show box, checking the
 * stored noticeShowTime each time. The second checks that HTML link content is made tappable
 * through LinkMovementMethod.
 */
package com.selderix.acc.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.method.LinkMovementMethod;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.SPUtils;
import com.selderix.acc.AppTest;
import com.selderix.acc.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The notice dialog's "don't show again" box sets the time before which the main screen opens no
 * notice by itself (ui/NoticeObserver reads "noticeShowTime").
 */
public class NoticeDialogTest extends AppTest {

    @Test
    public void tickHidesNoticesForThreeDaysAndUntickUndoesIt() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NoticeDialog dialog = new NoticeDialog("公告", "内容");
        dialog.show(activity.getSupportFragmentManager(), "Notice");
        assertTrue(waitFor(() -> dialog.getDialog() != null && dialog.getDialog().isShowing(), 2000));
        CheckBox box = dialog.getDialog().findViewById(R.id.cbNoticeShow);

        box.performClick();
        // Subtracting the current time gives how far ahead the stored time lies. The window of
        // more than 71 and at most 72 hours absorbs the delay between the click and this read: for
        // example, a value stored 72 hours after the click and read 5 ms later gives 72 h minus 5
        // ms.
        long hiddenFor = SPUtils.getInstance().getLong("noticeShowTime", 0) - System.currentTimeMillis();
        assertTrue(hiddenFor > 71L * 60 * 60 * 1000 && hiddenFor <= 72L * 60 * 60 * 1000);

        box.performClick();
        // Unticking must store 0 rather than drop the key, because the default of -1 is what a
        // missing key would return.
        assertEquals(0L, SPUtils.getInstance().getLong("noticeShowTime", -1));
    }

    @Test
    public void aLinkInTheNoticeCanBeTapped() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NoticeDialog dialog = new NoticeDialog("公告", "详见 <a href=\"https://example.com/notice\">公告页</a>");
        dialog.show(activity.getSupportFragmentManager(), "Notice");
        assertTrue(waitFor(() -> dialog.getDialog() != null && dialog.getDialog().isShowing(), 2000));
        TextView content = dialog.getDialog().findViewById(R.id.tvContent);
        assertTrue(content.getMovementMethod() instanceof LinkMovementMethod);
    }
}
