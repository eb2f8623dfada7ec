/*
 * Drives the check-in screen against the backend. A guest token is stored and the participant
 * count the screen first shows is read. A click on the check-in button must then open the dialog
 * tagged invitationDialog and raise that count by exactly one.
 */
package com.selderix.acc.notice;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.selderix.acc.R;
import com.selderix.acc.ui.CheckInActivity;
import com.selderix.acc.util.KeyValueStore;

import org.junit.Test;
import org.robolectric.Robolectric;

/** A draw on the check-in screen shows its result and adds this user to today's participants. */
public class CheckInActivityTest extends NoticeAppTest {

    @Test
    public void drawShowsResultAndCountsTheUser() throws Exception {
        // Stored before the activity is built, so the screen starts with a guest session in the
        // key-value store.
        KeyValueStore.INSTANCE.putString("token", guestToken());

        CheckInActivity activity = Robolectric.buildActivity(CheckInActivity.class).setup().get();
        TextView participants = activity.findViewById(R.id.participantCountText);
        assertTrue(waitFor(() -> participants.getText().length() > 0, 10000));
        // The count is parsed only after text has appeared; parsing the empty initial text would
        // throw NumberFormatException.
        int before = Integer.parseInt(participants.getText().toString());

        activity.findViewById(R.id.checkInButton).performClick();

        assertTrue(waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("invitationDialog") != null, 10000));
        assertTrue(waitFor(() -> String.valueOf(before + 1).equals(participants.getText().toString()), 10000));
    }
}
