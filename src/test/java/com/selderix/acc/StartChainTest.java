/*
 * Runs the whole first start against the backend that AppTest sets up. Guide consent opens the
 * splash, which logs in as a guest and stores the token. The splash's start button then opens the
 * main screen, where member state and notice text load. The test then resets the in-memory token
 * and reruns the application's onCreate to act as a new process. The second start must reach
 * MainActivity with the same token, with no new login.
 */
package com.selderix.acc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.selderix.acc.ui.GuideActivity;
import com.selderix.acc.ui.MainActivity;
import com.selderix.acc.ui.NewSplashActivity;
import com.selderix.acc.util.SharedUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Consent, then splash with guest login, then the main screen with the guest's member state and
 * the notice marquee; a second start keeps the token and skips the guest login.
 */
public class StartChainTest extends AppTest {

    /**
     * Takes the next started-activity intent off the application shadow; each call consumes one,
     * and null comes back once none remain.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * setup drives the activity through create, start, resume and visible with the given intent.
     */
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void consentSplashGuestLoginMainThenSecondStartKeepsToken() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        // The first run's cache migration clears the host setting: point it at the backend again.
        pointHostAtBackend();
        guide.findViewById(R.id.btnAgree).performClick();
        Intent intent = next();
        assertEquals(NewSplashActivity.class.getName(), intent.getComponent().getClassName());

        NewSplashActivity splash = start(NewSplashActivity.class, intent);
        // The start button turning enabled is the sign that guest login has finished; the main
        // looper is idled for up to 20 seconds.
        assertTrue("guest login", waitFor(() -> splash.getBinding().btnStart.isEnabled(), 20000));
        String token = MainApplication.Companion.getApplication().getAuthToken();
        assertFalse(token.isEmpty());
        // The token must also be stored under USER_TOKEN, because the second start below reads it
        // from there.
        assertEquals(token, SharedUtils.INSTANCE.getString(splash, "USER_TOKEN"));
        // Moves to pager index 2 without animation before the start button is clicked.
        splash.getBinding().viewPager.setCurrentItem(2, false);
        splash.getBinding().btnStart.performClick();
        intent = next();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());

        MainActivity main = start(MainActivity.class, intent);
        TextView email = main.findViewById(R.id.mainEmail);
        TextView endTime = main.findViewById(R.id.endTime);
        TextView notice = main.findViewById(R.id.tvNotice);
        // The email text starting with "guest" shows the guest's member state has loaded from the
        // backend.
        assertTrue("member state", waitFor(() -> email.getText().toString().startsWith("guest"), 20000));
        assertFalse(endTime.getText().toString().isEmpty());
        // Passes once the marquee text holds "<p>", meaning the notice body has arrived.
        assertTrue("notice", waitFor(() -> notice.getText().toString().contains("<p>"), 20000));

        // A new process: the in-memory token is gone, the stored one is read at start.
        MainApplication.Companion.getApplication().setAuthToken("");
        // Running onCreate again on the same application object stands for a fresh process start
        // that reads the stored token.
        MainApplication.Companion.getApplication().onCreate();
        // No agree click this time: the consent stored by the first run must send the guide
        // straight to the splash.
        Robolectric.buildActivity(GuideActivity.class).setup();
        intent = next();
        assertNotNull(intent);
        assertEquals(NewSplashActivity.class.getName(), intent.getComponent().getClassName());
        start(NewSplashActivity.class, intent);
        // Each poll consumes one started intent, so any other started activity is skipped until
        // MainActivity appears.
        assertTrue(waitFor(() -> {
            Intent started = next();
            return started != null && MainActivity.class.getName().equals(started.getComponent().getClassName());
        }, 20000));
        // An equal token shows the stored session was reused rather than a new guest login made.
        assertEquals(token, MainApplication.Companion.getApplication().getAuthToken());
    }

    @Test
    public void guestLoginGoesThroughWithAReferrerThatHasNoValue() {
        // Stores "Organic" under google_type before the splash starts; guest login must still
        // produce a non-empty token.
        SPUtils.getInstance().put("google_type", "Organic");
        NewSplashActivity splash = Robolectric.buildActivity(NewSplashActivity.class).setup().get();
        assertTrue("guest login", waitFor(() -> splash.getBinding().btnStart.isEnabled(), 20000));
        assertFalse(MainApplication.Companion.getApplication().getAuthToken().isEmpty());
    }
}
