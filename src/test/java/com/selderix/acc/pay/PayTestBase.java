package com.selderix.acc.pay;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selderix.acc.AppTest;
import com.selderix.acc.MainApplication;
import com.selderix.acc.ui.BaseDialogFragment;
import com.selderix.acc.util.KeyValueStore;
import com.selderix.acc.util.SharedUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Pay tests: a user of the stand-in backend is signed in over its API and the session is left
 * where the app reads it (token in USER_TOKEN, the application and the key-value store; the
 * getUserInfo reply in USER_INFO); the app's screens are then driven as a user would.
 */
public abstract class PayTestBase extends AppTest {

    /** A new guest: level 0, its expiry is the moment it was made (already passed). */
    static String signInGuest() {
        return useSession(api("POST", "/api/public/user/guestLogin", "{\"device_id\":\"" + UUID.randomUUID() + "\"}", null));
    }

    static String signInDemo() {
        return useSession(api("POST", "/api/public/user/login",
                "{\"user_name\":\"demo@example.com\",\"password\":\"demo123456\",\"device_id\":\"pay-test\"}", null));
    }

    private static String useSession(JsonObject reply) {
        String token = reply.getAsJsonObject("data").get("token").getAsString();
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        app.setAuthToken(token);
        app.setBearer_authToken(token);
        SharedUtils.INSTANCE.putString(app, "USER_TOKEN", token);
        KeyValueStore.INSTANCE.putString("token", token);
        SharedUtils.INSTANCE.putString(app, "USER_INFO", api("GET", "/api/customer/user/getUserInfo", null, token).toString());
        return token;
    }

    /** The user's orders as the backend holds them, newest first. */
    static JsonArray orders(String token) {
        return api("POST", "/api/customer/order/getOrderList", "{\"table_name\":\"order\",\"pagination\":"
                + "{\"page_num\":1,\"page_size\":30,\"order_by\":\"id DESC\"},\"field_params_list\":[]}", token)
                .getAsJsonObject("data").getAsJsonArray("data");
    }

    static JsonObject api(String method, String path, String body, String token) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(host + path).openConnection();
            c.setRequestMethod(method);
            c.setRequestProperty("Content-Type", "application/json");
            if (token != null) c.setRequestProperty("authorization", token);
            if (body != null) {
                c.setDoOutput(true);
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            try (InputStream in = c.getInputStream()) {
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The first activity of this class the app asked to start since the last call; null if none. */
    static Intent started(Activity activity, Class<?> next) {
        for (Intent i; (i = Shadows.shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(next.getName())) return i;
        }
        return null;
    }

    /** The content of the dialog fragment shown under tag, or null. */
    static View dialogView(FragmentActivity activity, String tag) {
        BaseDialogFragment f = (BaseDialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        return f == null || f.getDialog() == null || !f.getDialog().isShowing() ? null : f.getMRootView();
    }

    /** Message of the latest plain dialog that is showing (ToastUtils.toast), or null. */
    static String shownMessage() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) return null;
        View v = d.findViewById(android.R.id.message);
        return v instanceof TextView ? ((TextView) v).getText().toString() : null;
    }
}
