package com.selderix.acc.referral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.selderix.acc.R;
import com.selderix.acc.model.BonusStatementEntity;
import com.selderix.acc.ui.InvitationFriendActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The invited-friends page lists the duration bonuses the backend booked for the user, with the time earned. */
public class InvitationFriendActivityTest extends ReferralAppTest {

    @Test
    public void listsBonusesFromBackend() {
        signInDemo();
        InvitationFriendActivity activity = Robolectric.buildActivity(InvitationFriendActivity.class).setup().get();

        assertTrue(waitFor(() -> activity.getAdapter().getData().size() == 1, 5000));
        BonusStatementEntity bonus = activity.getAdapter().getData().get(0);
        assertEquals("friend@example.com", bonus.getOrder_user_name());
        assertTrue(bonus.getBonus_duration() > 0);
        // The friend bought a 30-day plan; the referrer earns 20% of it.
        assertTrue(await(() -> activity.findViewById(R.id.orderTime) != null, 5000));
        assertEquals("获取时长06天00时00分", ((TextView) activity.findViewById(R.id.orderTime)).getText().toString());
    }
}
