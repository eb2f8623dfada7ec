/*
 * Checks that tapping the change-password entry on the settings screen starts the forgot-password
 * screen, polling with await instead of asserting right after the click.
 */
package com.selderix.acc.account;

import static org.junit.Assert.assertTrue;

import com.selderix.acc.R;
import com.selderix.acc.ui.ForgetPwdActivity;
import com.selderix.acc.ui.SettingActivity;

import org.junit.Test;

public class SettingActivityTest extends AccountTestBase {

    @Test
    public void changePasswordOpensTheResetScreen() {
        SettingActivity a = launch(SettingActivity.class);
        a.findViewById(R.id.tvChangePassword).performClick();
        assertTrue(await(() -> started(a, ForgetPwdActivity.class)));
    }
}
