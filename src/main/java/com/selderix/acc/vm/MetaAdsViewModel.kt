/*
 * Reports registration, checkout, payment and app-exit events to Facebook App Events through one
 * logger created from the application. Each event method first calls isUserFromFacebookAd and
 * returns without logging when it is false. That method currently always returns false, so no
 * event is sent. The payment result decides whether a purchase record or a custom failure event is
 * written.
 */
package com.selderix.acc.vm

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import com.facebook.appevents.AppEventsLogger
import java.math.BigDecimal
import java.util.Currency

class MetaAdsViewModel(application: Application) : AndroidViewModel(application) {

    @JvmField
    val logger = AppEventsLogger.newLogger(application)
    @JvmField
    val prefs: SharedPreferences =
        application.getSharedPreferences("MetaAdsPrefs", Context.MODE_PRIVATE)
    @JvmField
    val KEY_FROM_FB_AD = "from_facebook_ad"

    // 用户是否从Facebook广告进入（当前固定返回false）
    fun isUserFromFacebookAd(): Boolean {
        return false
    }

    /**
     * 注册事件：用户完成注册
     */
    fun metaRegisterEvent(isRegisterSuccess: Boolean) {
        if(!isUserFromFacebookAd()) return
        val params = Bundle().apply {
            putString("register_status", if (isRegisterSuccess) "success" else "failed")
            putString("method", "app")
        }
        logger.logEvent("fb_mobile_complete_registration", params)
    }

    /**
     * 进入充值页面事件：用户进入支付页面
     */
    fun metaToPayingEvent(payType: String) {
        if(!isUserFromFacebookAd()) return
        val params = Bundle().apply {
            putString("payType", payType)
        }
        logger.logEvent("fb_mobile_initiated_checkout", params)
    }

    /**
     * 充值事件：用户完成支付
     */
    fun metaPayEvent(payAmount: Float, isPaySuccess: Boolean) {
        if(!isUserFromFacebookAd()) return
        val params = Bundle().apply {
            putString("pay_status", if (isPaySuccess) "success" else "failed")
            putFloat("amount", payAmount)
            // The id is built from the current milliseconds, so 1700000000000 gives
            // "txn_1700000000000".
            putString("transaction_id", "txn_${System.currentTimeMillis()}")
        }

        // 如果支付成功，记录收入事件
        if (isPaySuccess) {
            logger.logPurchase(
                BigDecimal.valueOf(payAmount.toDouble()),
                Currency.getInstance("CNY"),
                params
            )
        } else {
            // 支付失败事件
            logger.logEvent("PaymentFailed", params)
        }
    }

    /**
     * App关闭事件：用户关闭App
     */
    fun metaExitApp() {
        if(!isUserFromFacebookAd()) return
        val params = Bundle().apply {
            // The time is in milliseconds since the epoch and is taken when this method is called.
            putLong("timestamp", System.currentTimeMillis())
        }
        logger.logEvent("AppExit", params)
    }
}
