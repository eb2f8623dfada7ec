package com.selderix.acc.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.liulishuo.okdownload.OkDownloadProvider;
import com.selderix.acc.R;
import com.selderix.acc.dialog.updata.UpgradeLoadingDialog;
import com.selderix.acc.ui.MainActivity;
import com.selderix.acc.util.DownloadService;
import com.selderix.acc.util.MyUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Main offers the newer version.json; accepting downloads the APK from the backend and starts the installer. */
public class AppUpdateTest extends NoticeAppTest {

    @Test
    public void mainOffersNewerVersionThenDownloadsAndInstalls() {
        Application app = RuntimeEnvironment.getApplication();
        server.setVersion(MyUtil.Companion.getAppVersionCode(app) + 1, 1, false);
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue("update offered", waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpgradeLoadingDialog, 20000));
        UpgradeLoadingDialog dialog = (UpgradeLoadingDialog) ShadowDialog.getLatestDialog();
        // Android creates the manifest's providers at process start and runs the service that the dialog binds to.
        Robolectric.setupContentProvider(OkDownloadProvider.class);
        DownloadService service = Robolectric.setupService(DownloadService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class), service.onBind(null));
        shadowOf(app).clearNextStartedActivities();

        dialog.findViewById(R.id.tipOk).performClick();
        pointHostAtBackend(); // the update button clears the host setting

        assertTrue("installer", waitFor(() -> {
            Intent next = shadowOf(app).peekNextStartedActivity();
            return next != null && "application/vnd.android.package-archive".equals(next.getType());
        }, 20000));
    }
}
