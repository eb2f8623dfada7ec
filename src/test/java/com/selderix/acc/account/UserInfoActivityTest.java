/*
 * Opens the profile screen without signing anyone in, waits for the guest section to become
 * visible and checks that the member section is gone, then taps the login button and waits for the
 * login manager screen to start.
 */
package com.selderix.acc.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.selderix.acc.R;
import com.selderix.acc.ui.LoginManagerActivity;
import com.selderix.acc.ui.UserInfoActivity;

import org.junit.Test;

/** Without a signed-in user the profile shows the guest panel, whose button opens the login. */
public class UserInfoActivityTest extends AccountTestBase {

    @Test
    public void guestPanelOpensLogin() {
        UserInfoActivity a = launch(UserInfoActivity.class);
        assertTrue(await(() -> a.findViewById(R.id.guestSection).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, a.findViewById(R.id.memberSection).getVisibility());

        a.findViewById(R.id.loginButton).performClick();
        assertTrue(await(() -> started(a, LoginManagerActivity.class)));
    }
}
