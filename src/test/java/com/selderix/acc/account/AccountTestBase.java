package com.selderix.acc.account;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selderix.acc.AppTest;
import com.selderix.acc.MainApplication;
import com.selderix.acc.util.SharedUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import com.fingerprintjs.android.fingerprint.Fingerprinter;
import com.fingerprintjs.android.fingerprint.FingerprinterFactory;

/**
 * Account tests: accounts are made on the stand-in backend over its own API, and the app's
 * screens are then driven as a user would.
 */
public abstract class AccountTestBase extends AppTest {

    private static int serial;
    private final java.util.List<org.robolectric.android.controller.ActivityController<?>> launched = new java.util.ArrayList<>();

    /** Starts an activity; it is destroyed after the test, so no screen outlives its test. */
    protected <T extends Activity> T launch(Class<T> type) {
        org.robolectric.android.controller.ActivityController<T> c = org.robolectric.Robolectric.buildActivity(type).setup();
        launched.add(c);
        return c.get();
    }

    /**
     * The app's blankj helpers (top activity, toasts on it) follow this test's application; on a
     * device blankj's own provider does this at process start.
     */
    @org.junit.Before
    public void followThisApplication() {
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication());
    }

    @org.junit.After
    public void destroyLaunched() {
        for (org.robolectric.android.controller.ActivityController<?> c : launched) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // An activity that finished itself is already gone.
            }
        }
    }

    /** A new e-mail address for each call, so tests share no account. */
    protected static String newEmail() {
        return "user" + System.nanoTime() + "-" + (++serial) + "@example.com";
    }

    /** Calls the backend directly; returns the reply envelope. */
    protected static JsonObject api(String method, String path, JsonObject body, String token) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(host + path).openConnection();
            c.setRequestMethod(method);
            c.setRequestProperty("Content-Type", "application/json");
            if (token != null) c.setRequestProperty("authorization", token);
            if (body != null) {
                c.setDoOutput(true);
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            try (InputStream in = c.getInputStream()) {
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    protected static JsonObject json(String... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) o.addProperty(keyValues[i], keyValues[i + 1]);
        return o;
    }

    /** Registers email/password with the code the backend logs for it. */
    protected static void registerUser(String email, String password) {
        api("POST", "/api/public/code/getEmailCode", json("target_email", email, "email_type", "EMAIL_TYPE_USER_REGISTER"), null);
        JsonObject r = api("POST", "/api/public/user/register", json("user_name", email, "password", password,
                "re_password", password, "email_code", server.lastEmailCode(email), "device_id", "register-device",
                "referrer_code", ""), null);
        if (r.get("code").getAsInt() != 0) throw new IllegalStateException(r.toString());
    }

    /** Logs in over the API; returns the reply envelope. */
    protected static JsonObject login(String email, String password, String deviceId) {
        return api("POST", "/api/public/user/login", json("user_name", email, "password", password,
                "email_code", "", "device_id", deviceId), null);
    }

    /** The device id this app sends, as its login screens build it. */
    protected static String thisDeviceId() {
        AtomicReference<String> id = new AtomicReference<>();
        FingerprinterFactory.INSTANCE.create(RuntimeEnvironment.getApplication())
                .getDeviceId(Fingerprinter.Version.V_5, r -> {
                    id.set(r.getDeviceId());
                    return kotlin.Unit.INSTANCE;
                });
        return "Android-" + Build.BRAND + "-" + id.get();
    }

    /** Signs the app in with a token, as a login would leave it. */
    protected static void useSession(String token, JsonObject user) {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        app.setAuthToken(token);
        app.setBearer_authToken(token);
        SharedUtils.INSTANCE.putString(app, "USER_TOKEN", token);
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 0);
        reply.add("data", user);
        // Stored as the app stores the getUserInfo reply: the whole envelope.
        SharedUtils.INSTANCE.putString(app, "USER_INFO", reply.toString());
    }

    /** Runs the main looper, its clock moving with real time, until the condition holds. */
    protected static boolean await(java.util.function.BooleanSupplier condition) {
        return await(condition, 8000);
    }

    /** Message of the latest dialog that is showing, or null. */
    protected static String dialogMessage() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) return null;
        View v = d.findViewById(android.R.id.message);
        return v instanceof TextView ? ((TextView) v).getText().toString() : null;
    }

    /** Waits for a dialog showing exactly this message. */
    protected static boolean waitForMessage(String message) {
        return await(() -> message.equals(dialogMessage()));
    }

    /** Clicks a view of a dialog fragment shown under tag. */
    protected static void clickInDialog(FragmentActivity activity, String tag, int id) {
        clickInDialog(activity.getSupportFragmentManager(), tag, id);
    }

    protected static void clickInDialog(androidx.fragment.app.FragmentManager fm, String tag, int id) {
        await(() -> {
            DialogFragment f = (DialogFragment) fm.findFragmentByTag(tag);
            return f != null && f.getDialog() != null && f.getDialog().findViewById(id) != null;
        });
        ((DialogFragment) fm.findFragmentByTag(tag)).getDialog().findViewById(id).performClick();
    }

    /** The fragment shown last in the activity's container, or null. */
    protected static androidx.fragment.app.Fragment shown(FragmentActivity activity) {
        androidx.fragment.app.Fragment last = null;
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.isAdded() && !f.isHidden() && f.getView() != null) last = f;
        }
        return last;
    }

    protected static boolean started(Activity activity, Class<?> next) {
        android.content.Intent i = org.robolectric.Shadows.shadowOf(activity).peekNextStartedActivity();
        return i != null && i.getComponent() != null && i.getComponent().getClassName().equals(next.getName());
    }
}
