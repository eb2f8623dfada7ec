package com.selderix.acc.referral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selderix.acc.R;
import com.selderix.acc.ui.MyFriendActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** "My friends" lists the friends the user brought in, from the backend's bonus statement. */
public class MyFriendActivityTest extends ReferralAppTest {

    @Test
    public void listsFriendsFromBackend() {
        signInDemo();
        MyFriendActivity activity = Robolectric.buildActivity(MyFriendActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);

        // The row count is polled rather than read once, because the list is filled from a backend
        // reply and not during setup.
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 1, 5000));
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.emptyView).getVisibility());
    }
}
