/*
 * Robolectric test that taps the expired tab and then the unused tab. After each tap it polls for
 * up to two seconds until the fragment shown in the container carries the expected position
 * argument: 2 after the expired tab, 0 after the unused tab.
 */
package com.selderix.acc.referral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.selderix.acc.R;
import com.selderix.acc.ui.MyCouponsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The coupon tabs switch the page below to that tab's list. */
public class MyCouponsActivityTest extends ReferralAppTest {

    @Test
    public void tabShowsItsPage() {
        MyCouponsActivity activity = Robolectric.buildActivity(MyCouponsActivity.class).setup().get();
        activity.findViewById(R.id.tv_expired).performClick();

        assertTrue(waitFor(() -> visiblePage(activity) == 2, 2000));
        activity.findViewById(R.id.tv_unused).performClick();
        assertTrue(waitFor(() -> visiblePage(activity) == 0, 2000));
    }

    /**
     * Returns the "position" argument of the visible fragment in R.id.fragmentContainer. It
     * returns -1 when no fragment matches, so waitFor keeps polling instead of failing on a
     * fragment that has not been attached yet.
     */
    private static int visiblePage(MyCouponsActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Fragments in other containers, and fragments that are not shown, are skipped.
            if (f.isVisible() && f.getId() == R.id.fragmentContainer) {
                return f.requireArguments().getInt("position");
            }
        }
        return -1;
    }
}
