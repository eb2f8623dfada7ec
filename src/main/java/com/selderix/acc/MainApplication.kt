/*
 * Sets up the application process at start. It stores itself in a companion field for global
 * access, loads the saved token, runs shared initializers and copies geo data files from assets
 * into the storage directory. The process name then chooses between starting Remote, in the
 * process named after the package, and initServiceProcess everywhere else. Only that package-named
 * process, and only when ChannelUtils.hasAF() is true, also launches the core service and the
 * Facebook SDK. Both of those steps catch their own exceptions, so a failure there does not stop
 * onCreate.
 */
package com.selderix.acc

import android.app.Activity
import android.app.Application
import com.selderix.acc.outside.remote.Remote
import com.selderix.acc.outside.util.StorageUtils
import com.selderix.base.ApplicationService
import com.library.base.ChannelUtils
import com.library.base.DataStoreManager
import com.blankj.utilcode.util.ActivityUtils
import com.selderix.acc.util.SharedUtils
import com.selderix.base.IApplicationProvider
import com.selderix.base.LocalLogUtils
import com.github.kr328.clash.service.util.initServiceProcess
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import java.io.File
import java.io.FileOutputStream
import process.ProcessUtils
import sdk.ConnectReporter
import sdk.CoreServiceLauncher
import sdk.FacebookInitializer
import startup.AppInitializer

class MainApplication : Hilt_MainApplication(), IApplicationProvider {

    companion object {
        /**
         * Assigned first thing in onCreate; reading it before that throws because it is lateinit.
         */
        @get:JvmName("application")
        lateinit var application: MainApplication
        var hasStarted = false
        fun getApplication(): MainApplication = application
    }

    @get:JvmName("authToken")
    var authToken: String = ""
    var bearer_authToken: String = ""
    val backgroundScope get() = ApplicationService.backgroundScope
    @get:JvmName("currentActivity")
    val currentActivity: Activity? get() = ActivityUtils.getTopActivity()
    fun getAuthToken() = authToken
    fun getCurrentActivity() = currentActivity

    override fun getApplication(): Application = this

    override fun onCreate() {
        super.onCreate()
        MainApplication.application = this
        // orEmpty turns a missing stored token into an empty string, and bearer_authToken starts
        // as the same value.
        authToken = SharedUtils.getString(this, "USER_TOKEN").orEmpty()
        bearer_authToken = authToken
        DataStoreManager.getInstance()
        AppInitializer.initialize(this)

        // A null or different process name takes the initServiceProcess path below.
        var processName = ProcessUtils.getProcessName(this)
        // Runs in every process and before the process-name branch, so the files are in place
        // before either Remote.start or initServiceProcess runs.
        copyGeoDatabases()
        ApplicationService.register(this)
        // Only the process named after the package starts Remote; every other process calls initServiceProcess
        // instead.
        if (processName == packageName) {
            Remote.start()
        } else {
            initServiceProcess(this)
        }
        ConnectReporter.report(this)
        if (ChannelUtils.hasAF() && processName == this@MainApplication.packageName) {
            startCoreService()
            initFacebookSdk()
        }
    }

    /**
     * Both branches start CoreServiceLauncher. They differ only in that a failure is printed when
     * Play services are available and silently ignored otherwise.
     */
    fun startCoreService() {
        // 判断是否支持 GOOGLE PLAY SERVICE
        if (isGooglePlayAvailable()) {
            // 支持
            try {
                CoreServiceLauncher.start(this)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // 不支持
            try {
                CoreServiceLauncher.start(this)
            } catch (_: Exception) {

            }
        }
    }

    fun initFacebookSdk() {
        try {
            FacebookInitializer.initialize(this)
            LocalLogUtils.d("MyApplication", "Facebook SDK initialized")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * True only for ConnectionResult.SUCCESS; any other status, such as Play services being
     * missing or outdated, yields false.
     */
    fun isGooglePlayAvailable(): Boolean {
        val googleApiAvailability = GoogleApiAvailability.getInstance()
        val resultCode = googleApiAvailability.isGooglePlayServicesAvailable(this)
        return resultCode == ConnectionResult.SUCCESS
    }
    /**
     * Repeats one routine for geoip.metadb, geosite.dat and ASN.mmdb. A copy older than the app's
     * last install or update is deleted, and any missing file is then copied from the asset of the
     * same name. For example, after an update at time T, a file last modified before T is
     * replaced, while one written after T is kept.
     */
    fun copyGeoDatabases() {
        val geoDir = StorageUtils.geoDir(this)
        // mkdirs returns false when the directory already exists, and that result is ignored.
        geoDir.mkdirs()
        val lastUpdateTime = packageManager.getPackageInfo(
            this.packageName, 0
        ).lastUpdateTime
        val geoIpFile = File(StorageUtils.geoDir(this), "geoip.metadb")
        if (geoIpFile.exists()) {
            if (geoIpFile.lastModified() < lastUpdateTime) {
                geoIpFile.delete()
            }
        }
        if (!geoIpFile.exists()) {
            FileOutputStream(geoIpFile).use {
                val inputStream = this.assets.open(
                    "geoip.metadb"
                )
                inputStream.use { input -> input.copyTo(it) }
            }
        }
        val geoSiteFile = File(StorageUtils.geoDir(this), "geosite.dat")
        if (geoSiteFile.exists()) {
            if (geoSiteFile.lastModified() < lastUpdateTime) {
                geoSiteFile.delete()
            }
        }
        if (!geoSiteFile.exists()) {
            FileOutputStream(geoSiteFile).use {
                val inputStream = this.assets.open(
                    "geosite.dat"
                )
                inputStream.use { input -> input.copyTo(it) }
            }
        }
        val asnFile = File(StorageUtils.geoDir(this), "ASN.mmdb")
        if (asnFile.exists()) {
            if (asnFile.lastModified() < lastUpdateTime) {
                asnFile.delete()
            }
        }
        if (!asnFile.exists()) {
            FileOutputStream(asnFile).use {
                val inputStream = this.assets.open(
                    "ASN.mmdb"
                )
                inputStream.use { input -> input.copyTo(it) }
            }
        }
    }
}
