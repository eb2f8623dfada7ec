/*
 * Checks the balance page for the demo user: balance 5.0, one invitee and one statement with the
 * expected title. A second test recreates the activity through its controller. After the new
 * instance settles, the statement list and the invitee count must stay at one for a further two
 * seconds instead of doubling.
 */
package com.selderix.acc.referral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.selderix.acc.R;
import com.selderix.acc.ui.BalanceActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The balance page shows the balance, the invitee count and the statements from the backend. */
public class BalanceActivityTest extends ReferralAppTest {

    @Test
    public void showsBalanceInviteesAndStatements() {
        signInDemo();
        BalanceActivity activity = Robolectric.buildActivity(BalanceActivity.class).setup().get();
        TextView balance = activity.findViewById(R.id.myBalanceText);
        TextView invitees = activity.findViewById(R.id.myBalancePerson);

        // All three values are polled together, since they may arrive in separate replies.
        assertTrue(waitFor(() -> "5.0".equals(balance.getText().toString())
                && "1".equals(invitees.getText().toString())
                && activity.getAdapter().getData().size() == 1, 5000));
        assertEquals("邀请返佣: friend@example.com", activity.getAdapter().getData().get(0).getTitle());
    }

    @Test
    public void aRecreatedPageListsEachStatementOnce() {
        signInDemo();
        // The controller is kept so that the same activity can be recreated as on a configuration
        // change.
        ActivityController<BalanceActivity> controller = Robolectric.buildActivity(BalanceActivity.class).setup();
        assertTrue(waitFor(() -> controller.get().getAdapter().getData().size() == 1, 5000));

        // recreate destroys this instance and builds a new one, so the adapter and views are
        // fetched again from controller.get().
        controller.recreate();
        BalanceActivity activity = controller.get();
        TextView invitees = activity.findViewById(R.id.myBalancePerson);
        assertTrue(waitFor(() -> "1".equals(invitees.getText().toString())
                && activity.getAdapter().getData().size() == 1, 5000));
        // The fresh replies come after the kept ones: neither doubles the rows or the count.
        assertFalse(waitFor(() -> activity.getAdapter().getData().size() > 1
                || !"1".equals(invitees.getText().toString()), 2000));
    }
}
