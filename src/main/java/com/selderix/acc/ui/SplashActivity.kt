/*
 * Runs the launch screen and decides where the app goes next. onCreate optionally clears the
 * cache, binds views, creates the two view models, then fetchData checks the stored auth token;
 * onResume asks for the public settings, whose observer saves the backend URL and, without a
 * token, either guest-logs-in by device fingerprint or opens the login screen. A guest login or an
 * existing token leads to the service list, and its observer downloads the profile for the first
 * usable subscription through fetchUrlLoading. SPUtils flags such as "clash_link",
 * "subLinkLoadFail" and "is_fetched_clash_profile" decide whether that download is skipped.
 */
package com.selderix.acc.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SPUtils
import com.fingerprintjs.android.fingerprint.Fingerprinter
import com.fingerprintjs.android.fingerprint.FingerprinterFactory
import com.selderix.acc.MyApplication
import com.selderix.acc.R
import com.selderix.acc.dialog.CommonLeftRightBtnDialog
import com.selderix.acc.model.MyServiceEntity
import com.selderix.acc.model.PublicSettingEntity
import com.selderix.acc.util.PrefersUtil
import com.selderix.acc.util.V2rayConfigUtil
import com.selderix.acc.vm.CusServiceViewModel
import com.selderix.acc.vm.LoginViewModel
import com.github.kr328.clash.core.model.FetchStatus
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class SplashActivity : BaseVPNActivity() {

    var cusServiceViewModel: CusServiceViewModel? = null
    /**
     * Empty until a fingerprint callback assigns it; both assigners overwrite it.
     */
    var device_id = ""
    lateinit var progressBar: ProgressBar
    lateinit var tvProgress: TextView
    lateinit var llProgress: LinearLayout
    var loginViewModel: LoginViewModel? = null

    /**
     * Multi-process mode lets other processes of the app open the same MMKV stores by ID.
     */
    val mainStorage by lazy { MMKV.mmkvWithID("MAIN", MMKV.MULTI_PROCESS_MODE) }
    val serverStorage by lazy { MMKV.mmkvWithID("SERVER_CONFIG", MMKV.MULTI_PROCESS_MODE) }

    companion object {
        const val TAG = "SplashActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        // A launch intent can carry "clearCache" = true to wipe cached data before anything is
        // loaded.
        intent.extras?.let {
            val canClearCache = it.getBoolean("clearCache", false)

            if (canClearCache) {
                clearCache()
            }
        }
        // getViewModels must run before fetchData, because fetchData calls the view model through
        // ?. and the call would be silently skipped while it is still null.
        initView()
        getViewModels()
        fetchData()
        initObserve()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the settings observer in initObserve can fire again each time
        // the screen returns.
        cusServiceViewModel?.getPublicSetting()
    }

    fun initView() {
        progressBar = findViewById(R.id.progress_bar)!!
        tvProgress = findViewById(R.id.tvProgress)!!
        llProgress = findViewById(R.id.llProgress)!!
        findViewById<TextView>(R.id.tvCustomer)!!.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("https://support.example")
            startActivity(intent)
        }
    }

    /**
     * With no auth token this does nothing; navigation then waits for the public-settings
     * observer. With a token, the service list is fetched unless the profile flag says it was
     * already fetched, in which case MainActivity opens at once.
     */
    fun fetchData() {
        createDeviceId()
        if (!android.text.TextUtils.isEmpty(MyApplication.application.authToken)) {
            val isFetchedClashProfile = SPUtils.getInstance().getBoolean("is_fetched_clash_profile", false)
            if (!isFetchedClashProfile) {
                cusServiceViewModel?.getCusServiceList(this@SplashActivity)
            } else {
                goToMainActivity()
            }
        }
    }

    /**
     * The download is skipped only when url equals the stored "clash_link", that link is non-empty
     * and the last load did not fail. "subLinkLoadFail" defaults to true, so on a fresh install
     * the profile is always fetched, for example url "X" with stored link "X" still downloads
     * until a load succeeds.
     */
    fun fetchUrlLoading(url: String){
        var clashUrl = SPUtils.getInstance().getString("clash_link", "")
        var subLinkLoadFail = SPUtils.getInstance().getBoolean("subLinkLoadFail", true)

        launch {
            if (url==clashUrl && !TextUtils.isEmpty(clashUrl) && !subLinkLoadFail ){ // 保证只刷新一次url
                withContext(Dispatchers.Main) {
                    llProgress.visibility = View.GONE
                    goToMainActivity()
                }
            }else{
                llProgress.visibility = View.VISIBLE
                // The callback fires repeatedly; the bar tracks max and progress, and MainActivity
                // opens only when progress equals max during the Verifying action, which also
                // clears the failure flag.
                getClashViewModel().fetch(ContextCompat.getString(this@SplashActivity, R.string.app_name), url, callback = {
                    progressBar.max = it.max
                    progressBar.progress = it.progress
                    launch {
                        withContext(Dispatchers.Main) {
                            if (it.max == it.progress) {
                                when (it.action) {
                                    FetchStatus.Action.Verifying ->
                                        {
                                            SPUtils.getInstance().put("subLinkLoadFail", false)
                                            goToMainActivity()

                                        }
                                    else -> {}
                                }
                            }
                        }
                    }
                }, error = {
                    launch {
                        withContext(Dispatchers.Main) {
                            val title = resources.getString(R.string.prompt)
                            val msg =
                                resources.getString(R.string.prompt_info)
                            val positiveText =
                                resources.getString(R.string.contact_customer_service)
                            val negativeText = resources.getString(R.string.tasker_setting_confirm)
                            // The left button opens the support page and closes this screen; the
                            // right one records the failure, so the next launch downloads again,
                            // and exits the app.
                            val dialogFragment =
                                CommonLeftRightBtnDialog(
                                    title, msg, positiveText, negativeText,
                                    leftBtnCallback = {
                                        val intent = Intent(Intent.ACTION_VIEW)
                                        intent.data = Uri.parse("https://support.example")
                                        startActivity(intent)
                                        finish()
                                    },
                                    rightBtnCallback = {
                                        SPUtils.getInstance().put("subLinkLoadFail", true)
                                        AppUtils.exitApp()
                                    })
                            dialogFragment.show(supportFragmentManager, "exitConfirmDialog")
                        }
                    }
                })
            }
        }
    }

    private fun initObserve() {
        cusServiceViewModel?.publicSetting()
            ?.observe(this, Observer<PublicSettingEntity> {
                val baseUrl = it.backend_url
                PrefersUtil.save("base_url_list", baseUrl)
                SPUtils.getInstance().put("is_reviewing", it.android_reviewing)
                val loginType = SPUtils.getInstance().getBoolean("my_main_login", false)
                // Only users without a token are sent to guest login or the login screen; the
                // fingerprint is requested here again so the guest call uses a fresh ID.
                if (TextUtils.isEmpty(MyApplication.application.authToken)) {
                    val fingerprinter = FingerprinterFactory.create(this)
                    fingerprinter.getDeviceId(Fingerprinter.Version.V_5) { deviceIdResult ->
                        device_id = deviceIdResult.deviceId
                        if (it.enable_guest_register) { //启用游客登录
                            loginViewModel?.getGuestLogin(this@SplashActivity, device_id)
                        } else {
                            ActivityUtils.startActivity(NewLoginActivity::class.java)
                            finish()
                        }
                    }
                }
            })

        // A guest login counts as successful only if it left a token behind; otherwise nothing
        // happens.
        loginViewModel?.guestLoginLive()?.observe(this, Observer {
            if (!TextUtils.isEmpty(MyApplication.application.authToken)) {
                cusServiceViewModel?.getCusServiceList(this@SplashActivity)
            }
        })

        cusServiceViewModel?.myGoodsLive()?.observe(
            this,
            object : Observer<List<MyServiceEntity?>?> {

                override fun onChanged(it: List<MyServiceEntity?>?) {
                    try {
                        Log.d("MainActivity", "value==" + it?.size)
                        val myServiceSize = PrefersUtil.getInt("my_subscribe_size", 0)

                        Log.d("MainActivity", "myServiceSize==" + myServiceSize)

                        // An empty list goes straight to MainActivity; a null list skips the loop
                        // and only runs getLines.
                        if (it != null && it.size == 0) { //没有套餐
                            ActivityUtils.startActivity(MainActivity::class.java)
                            finish()
                            return
                        }

                        // Subscriptions are checked in order: an inactive one before any usable
                        // one sends the user to MainActivity, and an active one with no link is
                        // passed over. For example [active without uuid, active with uuid] fetches
                        // the second, while [inactive, active] never downloads.
                        it?.let {
                            for (sub in it) {
                                val subUuid = sub?.sub_uuid
                                val url = subUuid?.let { it1 -> PrefersUtil.subLink(it1) }
                                if (sub != null && sub.sub_status && sub.service_status) {
                                    llProgress.visibility = View.VISIBLE
                                    if (url != null) {
                                        fetchUrlLoading(url)
                                        break
                                    }
                                } else {
                                    llProgress.visibility = View.GONE
                                    ActivityUtils.startActivity(MainActivity::class.java)
                                    finish()
                                    return
                                }
                            }
                        }
                        // Reached even after a download has started, since break only leaves the
                        // loop.
                        getLines()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        )
    }

    /**
     * Reads the selected server ID from the "MAIN" store, loads its config and parses the content
     * as JSON; any failure is caught and printed.
     */
    fun getLines() {
        try {
            val selectGuid = mainStorage.decodeString("SELECTED_SERVER")
            val config = V2rayConfigUtil.getV2rayConfig(this, selectGuid ?: "")
            if (!TextUtils.isEmpty(config.content)) {
                val json = JSONObject(config.content)
                var remarks = json.optString("remarks");
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    fun goToMainActivity() {
        var intent = Intent()
        intent.setClass(this, MainActivity::class.java)
        startActivity(intent)
        finish()
    }

    fun getViewModels() {
        cusServiceViewModel = ViewModelProvider(this).get(CusServiceViewModel::class.java)
        loginViewModel = ViewModelProvider(this).get(LoginViewModel::class.java)
    }

    /**
     * The ID arrives asynchronously, so device_id stays empty until the callback runs.
     */
    fun createDeviceId() {
        val fingerprinter = FingerprinterFactory.create(this)
        fingerprinter.getDeviceId(Fingerprinter.Version.V_5) { deviceIdResult ->
            device_id = deviceIdResult.deviceId
        }
    }
}
