/*
 * Drives the fragments hosted by LoginManagerActivity: links between screens, login, registration,
 * password reset and account deletion. Input and clicks always target whichever fragment is
 * showing at that moment, so each navigation is awaited before the next step. Results are checked
 * either by the activity started next or by logging in over the backend API.
 */
package com.selderix.acc.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.selderix.acc.R;
import com.selderix.acc.ui.LoginManagerActivity;
import com.selderix.acc.ui.MainActivity;
import com.selderix.acc.ui.fragment.DeactivateFragment;
import com.selderix.acc.ui.fragment.ForgetPasswordFragment;
import com.selderix.acc.ui.fragment.LoginFragment;
import com.selderix.acc.ui.fragment.RegisterFragment;

import org.junit.Test;

/** The login screens of the other version, hosted by LoginManagerActivity. */
public class LoginManagerActivityTest extends AccountTestBase {

    /**
     * The login fragment is added after setup, so callers get the activity only once it shows.
     */
    private LoginManagerActivity open() {
        LoginManagerActivity a = launch(LoginManagerActivity.class);
        assertTrue(await(() -> shown(a) instanceof LoginFragment));
        return a;
    }

    /**
     * Reads shown at call time, so an id must exist in the fragment currently on top.
     */
    private static void type(LoginManagerActivity a, int id, String text) {
        ((EditText) shown(a).requireView().findViewById(id)).setText(text);
    }

    private static void click(LoginManagerActivity a, int id) {
        shown(a).requireView().findViewById(id).performClick();
    }

    @Test
    public void linksOpenTheirOwnScreens() {
        LoginManagerActivity a = open();
        click(a, R.id.forgotPasswordText);
        assertTrue(await(() -> shown(a) instanceof ForgetPasswordFragment));
        // Cancel on the reset screen must bring back the login fragment.
        click(a, R.id.cancelButton);
        assertTrue(await(() -> shown(a) instanceof LoginFragment));
        click(a, R.id.registerText);
        assertTrue(await(() -> shown(a) instanceof RegisterFragment));
    }

    @Test
    public void loginSignsInAndOpensMain() {
        String email = newEmail();
        registerUser(email, "pass1234");
        LoginManagerActivity a = open();
        type(a, R.id.emailInput, email);
        type(a, R.id.passwordInput, "pass1234");
        // loginModeImage is clicked before the login button in this flow.
        click(a, R.id.loginModeImage);
        click(a, R.id.loginButton);
        assertTrue(await(() -> started(a, MainActivity.class)));
    }

    @Test
    public void registerSendsEmailCodeAndPasswordInTheirPlaces() {
        String email = newEmail();
        LoginManagerActivity a = open();
        click(a, R.id.registerText);
        assertTrue(await(() -> shown(a) instanceof RegisterFragment));

        type(a, R.id.etEmail, email);
        click(a, R.id.tvSendCode);
        // A non-null code shows the screen's send request reached the backend.
        assertTrue(await(() -> server.lastEmailCode(email) != null));
        type(a, R.id.etCode, server.lastEmailCode(email));
        type(a, R.id.etPassword, "pass1234");
        // The agreement image is clicked before registering.
        click(a, R.id.ivAgreement);
        click(a, R.id.tvRegister);
        // Registration is proven by polling an API login until it returns code 0.
        assertTrue(await(() -> login(email, "pass1234", "d1").get("code").getAsInt() == 0));
    }

    @Test
    public void resetPasswordWithTheMailedCode() {
        String email = newEmail();
        registerUser(email, "pass1234");
        // Kept so the reset code can be told apart from it.
        String registerCode = server.lastEmailCode(email);
        LoginManagerActivity a = open();
        click(a, R.id.forgotPasswordText);
        assertTrue(await(() -> shown(a) instanceof ForgetPasswordFragment));

        type(a, R.id.emailInput, email);
        click(a, R.id.sendCodeButton);
        assertTrue(await(() -> !registerCode.equals(server.lastEmailCode(email))));
        type(a, R.id.codeInput, server.lastEmailCode(email));
        type(a, R.id.passwordInput, "newpass99");
        type(a, R.id.confirmPasswordInput, "newpass99");
        click(a, R.id.submitButton);
        // A successful reset returns to the login fragment.
        assertTrue(await(() -> shown(a) instanceof LoginFragment));
        assertEquals(0, login(email, "newpass99", "d1").get("code").getAsInt());
    }

    @Test
    public void deactivateDeletesTheAccount() {
        String email = newEmail();
        registerUser(email, "pass1234");
        LoginManagerActivity a = open();
        // quickLoginButton opens DeactivateFragment, as the next assertion checks.
        click(a, R.id.quickLoginButton);
        assertTrue(await(() -> shown(a) instanceof DeactivateFragment));

        type(a, R.id.usernameInput, email);
        type(a, R.id.passwordInput, "pass1234");
        click(a, R.id.submitButton);
        // A non-zero login code shows the account no longer signs in.
        assertTrue(await(() -> login(email, "pass1234", "d1").get("code").getAsInt() != 0));
    }
}
