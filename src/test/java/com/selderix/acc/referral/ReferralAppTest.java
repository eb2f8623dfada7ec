/*
 * Helpers for the referral screen tests that send JSON over HttpURLConnection to the backend at
 * the inherited host. They sign in the demo account or a new guest, and read a user back by token.
 * Both sign-ins end in store, and the tests call one before building the screen under test.
 */
package com.selderix.acc.referral;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selderix.acc.AppTest;
import com.selderix.acc.util.KeyValueStore;
import com.selderix.acc.util.SharedUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Signs a user in at the stand-in backend and leaves the session where the app reads it: the
 * token in USER_TOKEN (old screens) and in the key-value store's "token" (repositories), the
 * getUserInfo reply in USER_INFO.
 */
abstract class ReferralAppTest extends AppTest {

    /**
     * Also the referrer name that RecommendActivityTest expects after binding the code DEMO88.
     */
    static final String DEMO_USER = "demo@example.com";

    static String signInDemo() {
        return store(call("POST", "/api/public/user/login", null,
                "{\"user_name\":\"" + DEMO_USER + "\",\"password\":\"demo123456\",\"device_id\":\"referral-test\"}"));
    }

    static String signInGuest() {
        // A random device id is sent on each call, so no two calls present the same device.
        return store(call("POST", "/api/public/user/guestLogin", null,
                "{\"device_id\":\"" + UUID.randomUUID() + "\"}"));
    }

    /** The signed-in user as the backend's store holds it. */
    static JsonObject userInfo(String token) {
        // Returns only the data member of the reply envelope.
        return call("GET", "/api/customer/user/getUserInfo", token, null).getAsJsonObject("data");
    }

    private static String store(JsonObject reply) {
        // A refused login replies with data null, so getAsJsonObject throws here and the test
        // stops before anything is stored.
        String token = reply.getAsJsonObject("data").get("token").getAsString();
        // The same token goes to both stores, for the old screens and the repositories.
        SharedUtils.INSTANCE.putString(RuntimeEnvironment.getApplication(), "USER_TOKEN", token);
        KeyValueStore.INSTANCE.putString("token", token);
        // USER_INFO gets the whole getUserInfo reply, envelope included, not just its data member.
        SharedUtils.INSTANCE.putString(RuntimeEnvironment.getApplication(), "USER_INFO",
                call("GET", "/api/customer/user/getUserInfo", token, null).toString());
        return token;
    }

    /**
     * Any IOException becomes an AssertionError, so the test fails at once without declaring it.
     * This includes the one getInputStream throws for an HTTP error status.
     */
    static JsonObject call(String method, String path, String token, String body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(host + path).openConnection();
            c.setRequestMethod(method);
            if (token != null) {
                c.setRequestProperty("authorization", token);
            }
            if (body != null) {
                // setDoOutput must come before getOutputStream, which otherwise throws.
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            try (InputStream in = c.getInputStream()) {
                // The reply must be a JSON object; any other JSON value makes getAsJsonObject
                // throw.
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
