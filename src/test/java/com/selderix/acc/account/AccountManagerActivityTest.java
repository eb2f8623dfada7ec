/*
 * Signs the app in with a newly registered account, opens the account manager, and logs out from
 * its fragment. The test passes when the login manager activity is started. Each step waits for
 * the fragment or dialog it needs before clicking.
 */
package com.selderix.acc.account;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.selderix.acc.R;
import com.selderix.acc.ui.AccountManagerActivity;
import com.selderix.acc.ui.LoginManagerActivity;
import com.selderix.acc.ui.fragment.AccountManagerFragment;

import org.junit.Test;

/** The account manager of the other version: log out. */
public class AccountManagerActivityTest extends AccountTestBase {

    @Test
    public void logoutOpensLogin() {
        String email = newEmail();
        registerUser(email, "pass1234");
        JsonObject data = login(email, "pass1234", thisDeviceId()).getAsJsonObject("data");
        useSession(data.get("token").getAsString(), data.getAsJsonObject("user"));
        AccountManagerActivity a = launch(AccountManagerActivity.class);
        // The fragment is added after setup, so the test waits for it to be the visible one.
        assertTrue(await(() -> shown(a) instanceof AccountManagerFragment));
        Fragment f = shown(a);

        f.requireView().findViewById(R.id.loginView).performClick();
        // The confirmation dialog is looked up in the fragment's child manager, not the
        // activity's.
        clickInDialog(f.getChildFragmentManager(), "account_manager_login_outDialog", R.id.submit);
        assertTrue(await(() -> started(a, LoginManagerActivity.class)));
    }
}
