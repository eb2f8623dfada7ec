/*
 * Signs in a new guest and reads that account's own invitation code from getUserInfo. It checks
 * that the copy button on RecommendActivity puts exactly that code on the clipboard. It then
 * submits the demo user's code through the invite dialog and waits for the dialog to close. After
 * that, getUserInfo for the guest must name DEMO_USER as referrer_user_name.
 */
package com.selderix.acc.referral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.EditText;

import com.selderix.acc.R;
import com.selderix.acc.dialog.InviteDialog;
import com.selderix.acc.ui.RecommendActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The referral page copies the user's own code and binds a friend's code at the backend. */
public class RecommendActivityTest extends ReferralAppTest {

    @Test
    public void copiesOwnCodeAndBindsFriendsCode() {
        String token = signInGuest();
        // The expected code is read from the backend rather than from the screen, so the clipboard
        // is compared with the stored value.
        String ownCode = userInfo(token).get("invitation_code").getAsString();
        RecommendActivity activity = Robolectric.buildActivity(RecommendActivity.class).setup().get();

        activity.findViewById(R.id.goMyId).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(ownCode, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        activity.findViewById(R.id.reInputCode).performClick();
        // Here the dialog lives in the activity's own fragment manager, not in a fragment's child
        // manager as on the promotion tab.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("invitationDialog") != null, 2000);
        InviteDialog dialog = (InviteDialog) activity.getSupportFragmentManager().findFragmentByTag("invitationDialog");
        assertTrue(waitFor(() -> dialog.getDialog() != null && dialog.getDialog().isShowing(), 2000));
        ((EditText) dialog.getDialog().findViewById(R.id.invationCode)).setText("DEMO88");
        // The click submits DEMO88; the referrer check below holds only if that code belongs to
        // DEMO_USER in the backend's store.
        dialog.getDialog().findViewById(R.id.invationCodeGo).performClick();

        // A dismissed dialog counts as success, and so does a null getDialog().
        assertTrue(waitFor(() -> dialog.getDialog() == null || !dialog.getDialog().isShowing(), 5000));
        // Checked at the backend instead of in the UI, so this proves that the bind call reached
        // the store.
        assertEquals(DEMO_USER, userInfo(token).get("referrer_user_name").getAsString());
    }
}
