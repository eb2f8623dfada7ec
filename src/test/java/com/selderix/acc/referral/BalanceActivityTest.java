package com.selderix.acc.referral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.selderix.acc.R;
import com.selderix.acc.ui.BalanceActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The balance page shows the balance, the invitee count and the statements from the backend. */
public class BalanceActivityTest extends ReferralAppTest {

    @Test
    public void showsBalanceInviteesAndStatements() {
        signInDemo();
        BalanceActivity activity = Robolectric.buildActivity(BalanceActivity.class).setup().get();
        TextView balance = activity.findViewById(R.id.myBalanceText);
        TextView invitees = activity.findViewById(R.id.myBalancePerson);

        assertTrue(waitFor(() -> "5.0".equals(balance.getText().toString())
                && "1".equals(invitees.getText().toString())
                && activity.getAdapter().getData().size() == 1, 5000));
        assertEquals("邀请返佣: friend@example.com", activity.getAdapter().getData().get(0).getTitle());
    }
}
