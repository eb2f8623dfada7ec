package com.selderix.acc.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.selderix.acc.R;
import com.selderix.acc.dialog.updata.UpgradeLoadingDialog;
import com.selderix.acc.dialog.updata.VersionBean;
import com.selderix.acc.model.Platform;
import com.selderix.acc.util.MyUtil;
import com.selderix.acc.vm.MainViewModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** A newer version.json is offered; accepting downloads the APK from the backend and starts the installer. */
public class AppUpdateTest extends NoticeAppTest {

    @Test
    public void newerVersionDownloadsAndInstalls() {
        Application app = RuntimeEnvironment.getApplication();
        server.setVersion(MyUtil.Companion.getAppVersionCode(app) + 1, 1, false);
        MainViewModel viewModel = new MainViewModel();
        viewModel.fetchVersionInfo();
        assertTrue(waitFor(() -> viewModel.getVersionInfoData().getValue() != null, 10000));
        Platform android = viewModel.getVersionInfoData().getValue().getPlatforms().getAndroid();
        assertTrue(MyUtil.Companion.getAppVersionCode(app) < Integer.parseInt(android.getVersion()));

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UpgradeLoadingDialog dialog = new UpgradeLoadingDialog(activity, new VersionBean(android.getVersion(), android.getUpdate_url(), android.getRelease_notes(), false));
        dialog.show();
        dialog.findViewById(R.id.tipOk).performClick();

        assertTrue(waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 20000));
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
    }
}
