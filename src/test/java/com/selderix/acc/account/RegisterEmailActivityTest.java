/*
 * Drives the e-mail registration screen end to end on one activity instance. An empty submit is
 * answered with the enter-email prompt, and a code is then requested and read back from the
 * server's record. A code chosen to differ from the real one is refused, and resubmitting with the
 * real code moves to the login screen and lets the new account log in.
 */
package com.selderix.acc.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.EditText;

import com.selderix.acc.R;
import com.selderix.acc.ui.NewLoginActivity;
import com.selderix.acc.ui.RegisterEmailActivity;

import org.junit.Test;

/** Registration with the e-mail code the backend sends (and logs). */
public class RegisterEmailActivityTest extends AccountTestBase {

    @Test
    public void sendsCodeRejectsWrongCodeThenRegisters() {
        String email = newEmail();
        RegisterEmailActivity a = launch(RegisterEmailActivity.class);

        a.findViewById(R.id.reLogin).performClick();
        assertEquals("请输入邮箱", dialogMessage());

        ((EditText) a.findViewById(R.id.loginInputEmail)).setText(email);
        a.findViewById(R.id.redSendCode).performClick();
        assertTrue(await(() -> server.lastEmailCode(email) != null));
        String code = server.lastEmailCode(email);

        ((EditText) a.findViewById(R.id.judeCodeEdit)).setText(code.equals("000000") ? "111111" : "000000");
        ((EditText) a.findViewById(R.id.loginInputPwd)).setText("pass1234");
        ((EditText) a.findViewById(R.id.loginInputRePwd)).setText("pass1234");
        ((CheckBox) a.findViewById(R.id.loginInputCheck)).setChecked(true);
        a.findViewById(R.id.reLogin).performClick();
        assertTrue(waitForMessage("验证码错误 (wrong email code)"));

        ((EditText) a.findViewById(R.id.judeCodeEdit)).setText(code);
        // Only the code field changes here; the e-mail, both passwords and the ticked box set for
        // the failed attempt are still in place.
        a.findViewById(R.id.reLogin).performClick();
        assertTrue(await(() -> started(a, NewLoginActivity.class)));
        assertEquals(0, login(email, "pass1234", "d1").get("code").getAsInt());
    }
}
