/*
 * Registers an account, requests a reset code through the screen, and reads that code from the
 * backend's record. It then submits a new password and checks that the backend accepts it for
 * login.
 */
package com.selderix.acc.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.selderix.acc.R;
import com.selderix.acc.ui.ForgetPwdActivity;
import com.selderix.acc.ui.NewLoginActivity;

import org.junit.Test;

/** Password reset with an e-mail code; the new password then logs in. */
public class ForgetPwdActivityTest extends AccountTestBase {

    @Test
    public void resetsPasswordWithTheMailedCode() {
        String email = newEmail();
        registerUser(email, "pass1234");
        // The registration code is kept so the reset code can be told apart from it.
        String registerCode = server.lastEmailCode(email);
        ForgetPwdActivity a = launch(ForgetPwdActivity.class);

        ((EditText) a.findViewById(R.id.loginInputEmail)).setText(email);
        a.findViewById(R.id.redSendCode).performClick();
        // A changed last code for this email shows the reset code was sent.
        assertTrue(await(() -> !registerCode.equals(server.lastEmailCode(email))));

        ((EditText) a.findViewById(R.id.inputCode)).setText(server.lastEmailCode(email));
        ((EditText) a.findViewById(R.id.inputPwd)).setText("newpass99");
        ((EditText) a.findViewById(R.id.redInputPwd)).setText("newpass99");
        a.findViewById(R.id.reLogin).performClick();
        assertTrue(await(() -> started(a, NewLoginActivity.class)));

        // Code 0 in the reply envelope means the login with the new password succeeded; the device
        // id "d1" is arbitrary.
        assertEquals(0, login(email, "newpass99", "d1").get("code").getAsInt());
    }
}
