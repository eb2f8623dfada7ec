package com.selderix.acc.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import org.robolectric.RuntimeEnvironment;

import com.selderix.acc.AppTest;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The start (README): runs the app in Robolectric as Android starts it, against the stand-in
 * backend on this machine: the Application from the manifest, then the manifest's launcher
 * activity, with the main looper running. It prints each screen that comes up and the texts it
 * shows, taps "agree" on the consent screen and "start" on the guide pages as a first-time user does, then taps
 * Main's connect button and the button of the prompt that it shows, and ends with the screen that opens. Not a test: surefire does not run it.
 */
public class Start extends AppTest {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(Start.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() {
        System.out.println("backend stand-in at " + host);
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        List<Activity> shown = new ArrayList<>();
        while (intent != null && shown.size() < 10) {
            Activity activity = launch(intent);
            // A first run's version migration (GuideActivity) clears SPUtils, the host setting too.
            pointHostAtBackend();
            shown.add(activity);
            waitFor(() -> false, 4000);
            print(activity);
            View start = activity.findViewById(com.selderix.acc.R.id.btnStart);
            if (start != null) {
                waitFor(start::isEnabled, 20000);
                ViewPager2 pages = activity.findViewById(com.selderix.acc.R.id.viewPager);
                if (pages != null && pages.getAdapter() != null) {
                    System.out.println("  swipe: to the last guide page");
                    pages.setCurrentItem(pages.getAdapter().getItemCount() - 1, false);
                    waitFor(() -> false, 300);
                }
            }
            // A first-time user agrees to the privacy terms, then starts from the guide pages.
            for (int id : new int[] {com.selderix.acc.R.id.btnAgree, com.selderix.acc.R.id.btnStart}) {
                View button = activity.findViewById(id);
                if (button != null && button.isShown() && button.isEnabled() && !activity.isFinishing()) {
                    System.out.println("  tap: " + ((TextView) button).getText());
                    button.performClick();
                    waitFor(() -> false, 500);
                }
            }
            intent = shadowOf(app).getNextStartedActivity();
        }
        Activity last = shown.get(shown.size() - 1);
        waitFor(() -> false, 4000);
        System.out.println("last screen again after its calls:");
        print(last);
        View connect = last.findViewById(com.selderix.acc.R.id.vgaStart);
        if (connect != null) {
            System.out.println("  tap: connect");
            connect.performClick();
            waitFor(() -> false, 1000);
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog instanceof AlertDialog && dialog.isShowing()) {
                Button ok = ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
                System.out.println("dialog: " + shadowOf((AlertDialog) dialog).getMessage() + " [" + ok.getText() + "]");
                System.out.println("  tap: " + ok.getText());
                ok.performClick();
                waitFor(() -> false, 500);
            }
            intent = shadowOf(app).getNextStartedActivity();
            if (intent != null) {
                Activity next = launch(intent);
                waitFor(() -> false, 4000);
                print(next);
            }
        }
    }

    private static Activity launch(Intent intent) {
        try {
            Class<? extends Activity> type =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void print(Activity activity) {
        System.out.println("screen: " + activity.getClass().getSimpleName()
                + (activity.isFinishing() ? " (finishing)" : ""));
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        for (String text : texts) {
            System.out.println("  | " + text);
        }
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim().replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
