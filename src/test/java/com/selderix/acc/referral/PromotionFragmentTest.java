/*
 * Signs in a new guest and attaches the promotion fragment to a running MyFriendActivity. It opens
 * the invite dialog from the fill-in button and submits a code the backend refuses. The test then
 * expects the backend's message, unchanged, as the latest toast, with the dialog still showing.
 */
package com.selderix.acc.referral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.selderix.acc.R;
import com.selderix.acc.dialog.InviteDialog;
import com.selderix.acc.ui.MyFriendActivity;
import com.selderix.acc.ui.fragment.PromotionFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * The promotion tab shows the backend's own message when a friend's code is refused. Nothing in
 * the app hosts the tab, so a Hilt activity of the same area hosts it here.
 */
public class PromotionFragmentTest extends ReferralAppTest {

    @Test
    public void wrongCodeShowsServerMessage() {
        signInGuest();
        MyFriendActivity host = Robolectric.buildActivity(MyFriendActivity.class).setup().get();
        PromotionFragment fragment = new PromotionFragment();
        // commitNow runs the transaction before returning, so the fragment's view exists for
        // requireView on the next line; a queued commit could leave it without a view.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        fragment.requireView().findViewById(R.id.btnFillInviteCode).performClick();
        // The fragment shows the dialog through its child fragment manager, under the tag
        // invitationDialog.
        waitFor(() -> fragment.getChildFragmentManager().findFragmentByTag("invitationDialog") != null, 2000);
        InviteDialog dialog = (InviteDialog) fragment.getChildFragmentManager().findFragmentByTag("invitationDialog");
        assertTrue(waitFor(() -> dialog.getDialog() != null && dialog.getDialog().isShowing(), 2000));
        ((EditText) dialog.getDialog().findViewById(R.id.invationCode)).setText("NOSUCH");
        dialog.getDialog().findViewById(R.id.invationCodeGo).performClick();

        // The refusal comes back from a network call, so the toast is awaited for up to five
        // seconds.
        assertTrue(waitFor(() -> ShadowToast.getTextOfLatestToast() != null, 5000));
        // The expected text must match the backend's msg exactly, including its Chinese part.
        assertEquals("邀请码不存在 (unknown referrer code)", ShadowToast.getTextOfLatestToast());
        // A refused code leaves the dialog open instead of dismissing it.
        assertTrue(dialog.getDialog().isShowing());
    }
}
