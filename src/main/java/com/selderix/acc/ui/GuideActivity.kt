/*
 * Shows the first-run privacy screen and records the install referrer. onCreate starts the
 * referrer connection, closes duplicate launches that are not the task root, and, whenever the
 * stored version marker differs from "1.3.7", wipes cached settings while carrying over the
 * privacy flags, the guide flag and the user token. If guide_agree_privacy is already true it goes
 * straight to NewSplashActivity; otherwise the agree button sets that flag and moves on, and the
 * close button asks before exiting. The fetched referrer string is saved under "google_type".
 */
package com.selderix.acc.ui

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.util.Log
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SPUtils
import com.selderix.acc.R
import com.selderix.acc.databinding.ActivityGuideBinding
import com.selderix.acc.dialog.ConfirmDialog
import com.selderix.acc.util.PrefersUtil
import com.selderix.acc.util.SharedUtils
import com.library.base.ChannelUtils
import com.library.base.DataStoreManager
import kotlinx.coroutines.launch

class GuideActivity : BaseVPNActivity() {

    lateinit var binding: ActivityGuideBinding
    /**
     * Built in installRefeer and read later by getInstallReferrerData and onDestroy, which both
     * call endConnection on it.
     */
    lateinit var referrerClient: InstallReferrerClient

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGuideBinding.inflate(layoutInflater)
        setContentView(binding.root)
        //监听安装渠道
        installRefeer()

        // installRefeer has already run, so referrerClient is initialised when this early finish
        // leads to onDestroy; reading the lateinit before that would throw.
        if (!isTaskRoot) {
            finish()
            return
        }

        // The marker is written at the end of this block, so it runs once per version change; a
        // missing marker also differs and triggers it.
        if(PrefersUtil.getString("version") != "1.3.7"){            
            //保存上一次版本信息
			val guide_agree_privacy = SPUtils.getInstance().getBoolean("guide_agree_privacy", false)
            val isAgreePrivacy = SPUtils.getInstance().getBoolean("isAgreePrivacy", false)
            // When guide_shown was never stored, its default comes from
            // ChannelUtils.hasNoSplashViewPager().
            val guideShown = SPUtils.getInstance().getBoolean("guide_shown", ChannelUtils.hasNoSplashViewPager())

            // Read before the clear so it can be written back afterwards.
            val token = SharedUtils.getString(this@GuideActivity,"USER_TOKEN")
            //清空物理缓存
            SPUtils.getInstance().clear()

            // These SharedUtils keys are emptied by writing blank strings, not removed.
            SharedUtils.putString(this@GuideActivity, "clash_cache_public_setting_1","")
            SharedUtils.putString(this@GuideActivity, "all_goods","")
            SharedUtils.putString(this@GuideActivity, "def_line","")
            PrefersUtil.save("optimal_line","")
            SharedUtils.putString(this@GuideActivity, "clash_node_marks","")

            SPUtils.getInstance().put("clash_node_marks", "")

            SharedUtils.putString(this@GuideActivity,"USER_INFO","")

            // The coroutine is not awaited, so onCreate carries on while it may still be running.
            launch {
                DataStoreManager.instance.clearCacheWithoutToken()
            }
            //还原用户信息
            SPUtils.getInstance().put("guide_agree_privacy", guide_agree_privacy)
            SPUtils.getInstance().put("isAgreePrivacy", isAgreePrivacy)
            SPUtils.getInstance().put("guide_shown", guideShown)
            SharedUtils.putString(this@GuideActivity,"USER_TOKEN",token)

            // Marks the migration as done.
            PrefersUtil.save("version", "1.3.7")
        }

        // Read after the migration block, so the restored value decides.
        val isAgreePrivacy = SPUtils.getInstance().getBoolean("guide_agree_privacy", false)
        if (isAgreePrivacy){
            ActivityUtils.startActivity(NewSplashActivity::class.java)
            // finish() only schedules closing, so the rest of onCreate still runs on this
            // instance.
            finish()
        }
        binding.ivClose.setOnClickListener{
            val content = resources.getString(R.string.app_exit_info)
            // 显示退出确认对话框
            ConfirmDialog(
                "确定要退出App吗？",
                content,
                {
                    SPUtils.getInstance().getBoolean("guide_agree_privacy", false)
                },
                {
                    // Clearing agreement on exit makes the guide appear again on the next start.
                    SPUtils.getInstance().put("guide_agree_privacy", false)
                    AppUtils.exitApp() 
                }).show(supportFragmentManager, "exitConfirmDialog")
        } 

        // The two URLs fill the placeholders of the more_privacy string, which holds HTML links.
        val htmlText = this.getString(R.string.more_privacy, "https://help.app-provider.example/service.html","https://help.app-provider.example/private.html")
        // The two-argument fromHtml exists from API 24; older versions use the single-argument
        // form.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            binding.tvPrivacy.text = Html.fromHtml(htmlText, Html.FROM_HTML_MODE_COMPACT)
        }else{
            binding.tvPrivacy.text = Html.fromHtml(htmlText)
        }
        // Without LinkMovementMethod the link spans would show but not respond to taps.
        binding.tvPrivacy.movementMethod = LinkMovementMethod.getInstance()

        binding.btnAgree.setOnClickListener{
            // Once persisted, the check in onCreate skips this screen on later launches.
            SPUtils.getInstance().put("guide_agree_privacy", true)
            ActivityUtils.startActivity(NewSplashActivity::class.java)
            finish()
        }
    }

    /**
     * Connects asynchronously; the listener fetches data only on OK, and any other response code
     * just logs or is ignored.
     */
    fun installRefeer(){
        referrerClient = InstallReferrerClient.newBuilder(this).build()
        referrerClient.startConnection(object : InstallReferrerStateListener {
            override fun onInstallReferrerSetupFinished(responseCode: Int) {
                when (responseCode) {
                    InstallReferrerClient.InstallReferrerResponse.OK -> {
                        Log.d("Referrer", "服务连接成功，准备获取数据...")
                        getInstallReferrerData()
                    }
                    InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE -> {
                        Log.w("Referrer", "Install Referrer 服务不可用，请稍后重试")
                    }
                    InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
                        Log.w("Referrer", "当前设备不支持 Install Referrer API")
                    }
                }
            }

            override fun onInstallReferrerServiceDisconnected() {
                Log.d("Referrer", "服务连接断开")
            }
        })
    }

    // 获取 referrer 数据
    fun getInstallReferrerData() {
        try {
            // This call can throw when the service fails, which the catch below logs.
            val response: ReferrerDetails = referrerClient.installReferrer
            val referrerUrl = response.installReferrer
            val referrerClickTime = response.referrerClickTimestampSeconds
            val appInstallTime = response.installBeginTimestampSeconds
            Log.i("Referrer", "获取到的 Referrer URL: $referrerUrl")

            // Stores the raw referrer string; endConnection runs here on success and again in
            // onDestroy.
            SPUtils.getInstance().put("google_type",referrerUrl)
            // 关闭连接
            referrerClient.endConnection()
        } catch (e: Exception) {
            Log.e("Referrer", "获取 referrer 数据失败", e)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        referrerClient.endConnection()
    }
}
