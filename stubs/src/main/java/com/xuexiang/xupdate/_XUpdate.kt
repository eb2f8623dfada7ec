// Stand-in for XUpdate's _XUpdate (JitPack only, not on Maven Central): hands a downloaded APK to
// the system package installer.
package com.xuexiang.xupdate

import android.content.Context
import com.blankj.utilcode.util.AppUtils
import java.io.File

object _XUpdate {

    /** Starts the installer for the file; false when the file is missing. */
    @JvmStatic
    fun startInstallApk(context: Context, apkFile: File): Boolean {
        if (!apkFile.exists()) return false
        AppUtils.installApp(apkFile)
        return true
    }
}
