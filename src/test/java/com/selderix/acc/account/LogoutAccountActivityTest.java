/*
 * Signs in with a new account and tries deletion three times: with no password, with a wrong one,
 * then with the right one. Local checks show a dialog message at once. Server errors come back as
 * the message text, and success is proven when API login fails afterwards.
 */
package com.selderix.acc.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.google.gson.JsonObject;
import com.selderix.acc.R;
import com.selderix.acc.ui.LogoutAccountActivity;

import org.junit.Test;

/** Deleting the account: the password is required, then the backend forgets the user. */
public class LogoutAccountActivityTest extends AccountTestBase {

    @Test
    public void deletesTheAccountAfterConfirmation() {
        String email = newEmail();
        registerUser(email, "pass1234");
        JsonObject data = login(email, "pass1234", thisDeviceId()).getAsJsonObject("data");
        useSession(data.get("token").getAsString(), data.getAsJsonObject("user"));
        LogoutAccountActivity a = launch(LogoutAccountActivity.class);

        a.findViewById(R.id.tvLogoutAccount).performClick();
        // No await: the empty-password message must already be showing right after the click.
        assertEquals("请输入密码", dialogMessage());

        ((EditText) a.findViewById(R.id.loginInputPwd)).setText("wrong-pass");
        a.findViewById(R.id.tvLogoutAccount).performClick();
        // With a password entered, a confirmation dialog must be accepted before the request is
        // sent.
        clickInDialog(a, "logoutAccountConfirmDialog", R.id.btnSure);
        // The server's error text is shown as the dialog message.
        assertTrue(waitForMessage("用户名或密码错误 (wrong user name or password)"));

        ((EditText) a.findViewById(R.id.loginInputPwd)).setText("pass1234");
        a.findViewById(R.id.tvLogoutAccount).performClick();
        clickInDialog(a, "logoutAccountConfirmDialog", R.id.btnSure);
        // The account is gone once an API login returns a non-zero code.
        assertTrue(await(() -> login(email, "pass1234", "d1").get("code").getAsInt() != 0));
    }
}
