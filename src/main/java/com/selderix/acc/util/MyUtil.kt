/*
 * Static helpers, reached through the companion of an abstract class, that read the app's version
 * name and code, turn a day count into a localized remaining-time label, and log purchase events
 * to Firebase Analytics. If the package lookup throws, the version helpers return "" or 0. The
 * label builder takes its unit words from the topmost activity, so an activity must be in the
 * foreground when it runs.
 */
package com.selderix.acc.util

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ActivityUtils
import com.selderix.acc.MyApplication
import com.selderix.acc.R
import com.google.firebase.analytics.FirebaseAnalytics

abstract class MyUtil {
    companion object {
        fun getAppVersionName(): String {
            var versionName = ""
            try {
                // ---get the package info---
                val pm: PackageManager =
                    MyApplication.application.applicationContext.packageManager
                val pi: PackageInfo = pm.getPackageInfo(
                    MyApplication.application.packageName, 0
                )
                // A null versionName becomes the text "null" through toString, not the empty
                // default.
                versionName = pi.versionName.toString()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return versionName
        }

        fun getAppVersionCode(context: Context): Int {
            var versionCode = 0
            try {
                // ---get the package info---
                val pm: PackageManager =
                    context.applicationContext.packageManager
                val pi: PackageInfo = pm.getPackageInfo(
                    context.packageName, 0
                )
                versionCode = pi.versionCode
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return versionCode

        }

        /**
         * Picks one unit by range and uses integer division, so the number is truncated: 20 gives
         * 20 / 7 = 2 weeks, 45 gives 45 % 360 / 30 = 1 month, and 400 gives 400 / 360 = 1 year.
         * Negative input takes the first branch.
         */
        fun getRemainDays(days: Int): String {
            if (days < 7) {
                return "$days${ContextCompat.getString(ActivityUtils.getTopActivity(),R.string.day)}"
            } else if (days >= 7 && days < 30) {
                return "${days / 7}${ContextCompat.getString(ActivityUtils.getTopActivity(),R.string.week)}"
            } else if (days >= 30 && days < 365) {
                return "${days % 360 / 30}${ContextCompat.getString(ActivityUtils.getTopActivity(),R.string.month)}"
            } else if (days >= 365) {
                return "${days / 360}${ContextCompat.getString(ActivityUtils.getTopActivity(),R.string.year)}"
            }
            return "$days${ContextCompat.getString(ActivityUtils.getTopActivity(),R.string.day)}"
        }

        /**
         * firebase埋点。 充值成功
         */
        fun trackVpnPurchaseSuccess(context: Context ,prize:String?) {
            // Logs the same result and amount twice, first as a "purchase" event and then as a
            // "revenue" event that also repeats the amount under "prize".
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            // Firebase 事件
            val bundle = android.os.Bundle()
            bundle.putString("result", "success")
            bundle.putString("revenue", prize)
            firebaseAnalytics.logEvent("purchase", bundle)

            // revenue 事件
            val eventName = "revenue"
            val eventParams = Bundle()
            eventParams.putString("result", "success")
            eventParams.putString("revenue", prize)
            eventParams.putString("prize", prize)
            firebaseAnalytics.logEvent(eventName, eventParams)
        }
    }
}
