/*
 * Builds an account with two device logins on the backend, signs the app in as the second device,
 * and drives the account screen. Device state is then checked directly over the backend API rather
 * than on screen. One test unbinds the other device from the list; the other logs this device out
 * and checks only it is gone.
 */
package com.selderix.acc.account;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.selderix.acc.R;
import com.selderix.acc.ui.AccountActivity;
import com.selderix.acc.ui.NewLoginActivity;

import org.junit.Test;

/** The account screen lists the account's devices, unbinds another one, and logs this one out. */
public class AccountActivityTest extends AccountTestBase {

    /**
     * Set by openWithTwoDevices, so each test reads them only after calling it.
     */
    private String email;
    private String otherToken;
    private String thisToken;

    /** Signs in on another device first, then on this one, so this device is not first. */
    private AccountActivity openWithTwoDevices() {
        email = newEmail();
        registerUser(email, "pass1234");
        // The first login uses the fixed id "other-device"; its token is kept for checking the
        // list after this device logs out.
        otherToken = login(email, "pass1234", "other-device").getAsJsonObject("data").get("token").getAsString();
        JsonObject data = login(email, "pass1234", thisDeviceId()).getAsJsonObject("data");
        thisToken = data.get("token").getAsString();
        // The second login uses the app's own device id, and its token becomes the app's session.
        useSession(thisToken, data.getAsJsonObject("user"));
        return launch(AccountActivity.class);
    }

    /** The account's devices as the backend lists them to the holder of token. */
    private static String devices(String token) {
        // The backend's reply is turned into text so callers can search it for quoted device ids.
        return api("GET", "/api/customer/device/getUserDeviceList", null, token).toString();
    }

    @Test
    public void listsDevicesAndUnbindsAnother() {
        AccountActivity a = openWithTwoDevices();
        RecyclerView list = a.findViewById(R.id.accountList);
        // Waits until the list has at least two rows and row 1 has a holder, so both devices are
        // laid out.
        assertTrue(await(() -> list.findViewHolderForAdapterPosition(1) != null
                && list.getAdapter().getItemCount() >= 2));

        // Given the sign-in order above, row 0 is the other device's row.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        clickInDialog(a, "tipDialog", R.id.linkCopyText);
        // Polls the backend until the quoted id "other-device" is missing from the list.
        assertTrue(await(() -> !devices(thisToken).contains("\"other-device\"")));
        // The unbind must not also remove this device.
        assertTrue(devices(thisToken).contains(thisDeviceId()));
    }

    @Test
    public void logoutUnbindsThisDeviceOnly() {
        AccountActivity a = openWithTwoDevices();
        assertTrue(await(() -> ((RecyclerView) a.findViewById(R.id.accountList)).getAdapter().getItemCount() >= 2));

        // Logging out is confirmed through the button with id linkCopyText in logOutDialog.
        a.findViewById(R.id.textOutLogin).performClick();
        clickInDialog(a, "logOutDialog", R.id.linkCopyText);
        assertTrue(await(() -> started(a, NewLoginActivity.class)));
        // The list is read with the other device's token, since this device's session was just
        // ended.
        assertTrue(await(() -> !devices(otherToken).contains(thisDeviceId())));
        assertTrue(devices(otherToken).contains("\"other-device\""));
    }
}
