/*
 * Registers an account and drives e-mail login in three steps. Empty fields show a local message
 * at once, and a wrong password shows the server's message. The right password starts the splash
 * and leaves the login flag set.
 */
package com.selderix.acc.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.EditText;

import com.selderix.acc.R;
import com.selderix.acc.ui.NewLoginActivity;
import com.selderix.acc.ui.NewSplashActivity;
import com.selderix.acc.util.PrefersUtil;

import org.junit.Test;

/** E-mail login: empty fields are caught, a wrong password shows the server's message. */
public class NewLoginActivityTest extends AccountTestBase {

    @Test
    public void loginChecksFieldsShowsServerMessageThenSignsIn() {
        String email = newEmail();
        registerUser(email, "pass1234");
        NewLoginActivity a = launch(NewLoginActivity.class);

        a.findViewById(R.id.reLogin).performClick();
        // No await: the empty-email message must be showing right after the click.
        assertEquals("请输入邮箱", dialogMessage());

        ((EditText) a.findViewById(R.id.loginInputEmail)).setText(email);
        ((EditText) a.findViewById(R.id.loginInputPwd)).setText("wrong-pass");
        ((CheckBox) a.findViewById(R.id.loginInputCheck)).setChecked(true);
        a.findViewById(R.id.reLogin).performClick();
        // The server's error text appears as the dialog message.
        assertTrue(waitForMessage("用户名或密码错误 (wrong user name or password)"));

        ((EditText) a.findViewById(R.id.loginInputPwd)).setText("pass1234");
        a.findViewById(R.id.reLogin).performClick();
        assertTrue(await(() -> started(a, NewSplashActivity.class)));
        // The stored login flag must be set once the splash is started.
        assertTrue(PrefersUtil.INSTANCE.isLoging());
    }
}
