/*
 * Runs the launch screen. It may import a bundled subscription config in the background, and it
 * chooses between a three-page first-run guide and a plain splash using the "guide_shown"
 * preference. It then runs one login check that either fetches a guest token or reuses a stored
 * one. While a guest token is fetched, a ValueAnimator fills whichever progress bar is on screen.
 * On success the splash goes straight to MainActivity, while the guide only enables its start
 * button.
 */
package com.selderix.acc.ui

import android.animation.ValueAnimator
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.SPUtils
import com.selderix.acc.MyApplication
import com.selderix.acc.R
import com.selderix.acc.databinding.ActivityNewSplashBinding
import com.selderix.acc.dialog.CommonInputDialog
import com.selderix.acc.dialog.LoginConfigLoadDialog
import com.selderix.acc.manager.LaunchDataSyncManager
import com.selderix.acc.manager.auth.LoginManager
import com.selderix.acc.model.GuidePage
import com.selderix.acc.ui.adapter.GuidePagerAdapter
import com.selderix.acc.util.SubscribeConfigUtils
import com.selderix.acc.util.toast
import com.selderix.acc.vm.CusServiceViewModel
import com.selderix.acc.vm.LoginViewModel
import com.library.base.ChannelUtils
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@Suppress("DEPRECATION")
class NewSplashActivity : BaseVPNActivity() {

    lateinit var binding: ActivityNewSplashBinding

    val cusServiceViewModel: CusServiceViewModel by lazy { ViewModelProvider(this)[CusServiceViewModel::class.java] }

    val loginViewModel: LoginViewModel by lazy { ViewModelProvider(this)[LoginViewModel::class.java] }

    /**
     * Held so checkLoginStatus can pause it on success or an empty token, and cancel it on an
     * error or cancellation.
     */
    private var animation: ValueAnimator? = null

    /**
     * The running login coroutine; checkLoginStatus starts no second one while this is active.
     */
    private var loginJob: Job? = null


    private var clickCount = 0 // 记录点击次数
    private var lastClickTime: Long = 0 // 记录最后一次点击的时间

    private val maxClicks = 10 // 最大点击次数
    private val clickInterval: Long = 1000 // 允许的点击间隔（毫秒）
    private val resetDelay: Long = 5000 // 5秒后重置

    /**
     * When the preference is unset, the default comes from ChannelUtils.hasNoSplashViewPager(), so
     * that check decides whether the guide appears at all.
     */
    private var guideShown = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityNewSplashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initData()

        binding.llContainer.setOnClickListener {
            handleContainerClick()
        }

        binding.tvCustomer.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://chat.example")))
        }
    }

    private fun initData() {
        // Defaults to true when the key is missing; the import runs on the IO dispatcher rather
        // than the main thread.
        val firstImportConfig = SPUtils.getInstance().getBoolean("firstImportConfig", true)
        if (firstImportConfig) {
            lifecycleScope.launch(Dispatchers.IO) {
                clashViewModel.importConfig(
                    ContextCompat.getString(
                        this@NewSplashActivity,
                        R.string.app_name
                    )
                ) {
                    // The value passed to the callback is imported as a subscription and its
                    // string form is kept under "clash_uuid".
                    SubscribeConfigUtils.`import`(this@NewSplashActivity, it.toString())
                    SPUtils.getInstance().put("clash_uuid", it.toString())
                }
            }
        }

        guideShown = SPUtils.getInstance().getBoolean("guide_shown", ChannelUtils.hasNoSplashViewPager())

        if (!guideShown) {
            binding.llSplash.visibility = View.GONE
            binding.rlSplash.visibility = View.VISIBLE

            // Stays disabled until checkLoginStatus has a token, so the guide cannot be left
            // before login finishes.
            binding.btnStart.isEnabled = false

            initViewPager()
        } else {
            binding.llSplash.visibility = View.VISIBLE
            binding.rlSplash.visibility = View.GONE
            // The progress row is shown only when no auth token is stored, which matches the
            // branch of checkLoginStatus that animates.
            binding.llProgress.visibility = if (TextUtils.isEmpty(MyApplication.application.getAuthToken())) View.VISIBLE else View.GONE
        }

        checkLoginStatus(guideShown)

        if (TextUtils.isEmpty(MyApplication.application.getAuthToken())) {

        }
    }

    fun handleContainerClick() {
        val currentTime = System.currentTimeMillis()

        // The gap is measured from the previous tap, not the first, so ten taps each under 5000 ms
        // apart open the dialog even if they span 40 seconds. A pause over 5000 ms restarts the
        // count at 1.
        if (currentTime - lastClickTime > resetDelay) {
            clickCount = 0
        }

        clickCount++
        lastClickTime = currentTime

        if (clickCount >= maxClicks) {
            showInputDialog()
            clickCount = 0 // 显示对话框后重置计数
        }
    }

    fun showInputDialog() {
        val dialog = CommonInputDialog { text ->
            if(RegexUtils.isURL(text)){
                SPUtils.getInstance().put("userInputUrl", text)
                // Rerunning initData repeats the config import check and the login check; the
                // login check returns at once if a login job is still active.
                initData()
            }else{
                toast("请填写正确的网址")
            }

        }
        dialog.show(supportFragmentManager, "inputDialog")
    }

    fun goToMainActivity() {
        val intent = Intent()
        intent.setClass(this, MainActivity::class.java)
        startActivity(intent)
        finish()
    }

    fun initViewPager() {
        val adapter = GuidePagerAdapter()
        val guidePages = listOf(
            GuidePage(R.drawable.guide_1, "欢迎使用", "发现应用的精彩功能"),
            GuidePage(R.drawable.guide_2, "便捷操作", "简单易用的界面设计"),
            GuidePage(R.drawable.guide_3, "开始体验", "立即开启您的旅程")
        )
        adapter.setData(guidePages)

        binding.viewPager.adapter = adapter
        binding.viewPager.registerOnPageChangeCallback(GuidePageChangeCallback(adapter, this))

        binding.btnStart.setOnClickListener {
            goToMainActivity()
            // Stored only here, so the guide appears on every launch until the user taps start.
            SPUtils.getInstance().put("guide_shown", true)
        }
    }

    fun checkLoginStatus(guideShown: Boolean) {
        // Keeps repeated calls from initData or the retry dialog from starting parallel logins.
        if (loginJob?.isActive == true) return
        loginJob = lifecycleScope.launch {
            if (TextUtils.isEmpty(MyApplication.application.getAuthToken())) {

                // Counts only to 99 over 10000 ms, so the bar never shows completion before the
                // guest login returns; success then sets it to 100.
                val animator = ValueAnimator.ofInt(0, 99)
                animator.duration = 10000

                animator.addUpdateListener { animation ->
                    val value = animation.animatedValue as Int

                    // Fills the guide's bar when the guide is on screen and the splash's bar
                    // otherwise, matching the container initData made visible.
                    if (!guideShown) {
                        binding.loginProgressBar.post {
                            binding.loginProgressBar.progress = value
                        }
                    } else {
                        binding.llProgress.post {
                            binding.progressBar.progress = value
                        }
                    }

                    val formattedValue = String.format("%.1f", value * 0.1)

                }

                animator.addListener(AnimatorEndListener())
                animation = animator

                try {
                    animation?.start()

                    val initToken = LoginManager.getGuestLogin()

                    // A null or empty token counts as failure: the animation freezes where it is
                    // and the retry dialog is shown.
                    if (initToken.isNullOrEmpty()) {
                        showLoginErrorDialog()
                        animation?.pause()
                        return@launch
                    } else {

                        // Launched in the application's backgroundScope instead of lifecycleScope,
                        // so finishing this activity right after does not cancel the sync through
                        // lifecycleScope.
                        MyApplication.application.backgroundScope.launch {
                            backgroundLoginSync(initToken)
                        }

                        LaunchDataSyncManager.setConfig()
                        animation?.pause()

                        if (!guideShown) {
                            binding.loginProgressBar.progress = 100
                            binding.loginProgressBar.visibility = View.GONE
                        } else {
                            binding.llProgress.visibility = View.GONE
                            binding.progressBar.progress = 100
                        }

                        // With the guide on screen the user still has to tap start; otherwise the
                        // splash moves on by itself.
                        if (guideShown) {
                            goToMainActivity()
                        } else {
                            binding.btnStart.isEnabled = true
                        }
                    }
                } catch (e: CancellationException) {
                    // Cancellation, for example when the activity is destroyed, stops the animator
                    // and is rethrown so the coroutine still ends as cancelled.
                    animation?.cancel()
                    throw e
                } catch (e: Exception) {
                    // Any other failure gets the same retry dialog as an empty token.
                    animation?.cancel()
                    showLoginErrorDialog()
                    e.printStackTrace()
                }
            } else {
                // A stored token skips the guest login and the animation entirely.
                LaunchDataSyncManager.setConfig()
                if (guideShown) {
                    goToMainActivity()
                } else {
                    binding.btnStart.isEnabled = true
                }
            }
        }
    }

    fun showLoginErrorDialog() {
        val errorDialog = LoginConfigLoadDialog(
            "创建ID失败",
            "无法连接服务器，请检查本地网络是否正常，若您有使用其它代理或vpn，请关闭后再次尝试。"
        ) {
            // Retry rereads the preference instead of using the field. Once the earlier job has
            // ended, the guard in checkLoginStatus lets the new attempt run.
            checkLoginStatus(
                SPUtils.getInstance()
                    .getBoolean("guide_shown", ChannelUtils.hasNoSplashViewPager())
            )
        }
        errorDialog.showDialog(supportFragmentManager, "showLoginErrorDialog")
    }

}
