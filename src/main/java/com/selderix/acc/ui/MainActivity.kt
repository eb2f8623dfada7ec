/*
 * Runs the app's main screen: the connect button, the current node and membership display, and a
 * side drawer of account and help entries. onCreate inflates the binding, wires click handlers in
 * initView, builds the drawer list in initLeftView, and starts the observers in initObserver. It
 * then checks for an update, through the Play in-app update flow on the Google channel or the
 * server version endpoint otherwise. Most actions pass the same gates in the same order: launch
 * data sync complete, user logged in, network up, membership not expired. The shared singleton
 * VipCountDownUtils.countDownTimer and the SPUtils flags subLinkLoadFail and paySuccessFetchUrl
 * link the click handlers, the observers and the resume logic.
 */
package com.selderix.acc.ui

import android.Manifest
import android.content.Intent
import android.content.IntentSender
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.view.GravityCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.installreferrer.api.InstallReferrerClient
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPUtils
import com.bumptech.glide.Glide
import com.selderix.acc.MyApplication
import com.selderix.acc.R
import com.selderix.acc.databinding.ActivityMainBinding
import com.selderix.acc.dialog.LauncherConfigLoadDialog
import com.selderix.acc.dialog.updata.UpgradeLoadingDialog
import com.selderix.acc.dialog.updata.VersionBean
import com.selderix.acc.factory.HttpImageRequest
import com.selderix.acc.factory.MyhttpURLConn
import com.selderix.acc.factory.SimpleItemTouchHelperCallback
import com.selderix.acc.gism.GsimManager
import com.selderix.acc.manager.LaunchDataSyncManager
import com.selderix.acc.manager.clash.ClashManager
import com.selderix.acc.manager.launchDataSync.LaunchDataSyncState
import com.selderix.acc.model.ApiService
import com.selderix.acc.model.LeftMenuEntity
import com.selderix.acc.model.MyServiceEntity
import com.selderix.acc.model.UserInfoEntity
import com.selderix.acc.network.VpnChecker
import com.selderix.acc.outside.util.stopClashService
import com.selderix.acc.repository.vm.ClashViewModel
import com.selderix.acc.ui.adapter.LeftMenuAdapter
import com.selderix.acc.ui.adapter.MainRecyclerAdapter
import com.selderix.acc.util.ClipboardUtils
import com.selderix.acc.util.MyUtil
import com.selderix.acc.util.PrefersUtil
import com.selderix.acc.util.RouteUtil
import com.selderix.acc.util.SSNameIconUtil
import com.selderix.acc.util.ToastUtils
import com.selderix.acc.util.VipCountDownUtils
import com.selderix.acc.util.orZero
import com.selderix.acc.util.toast
import com.selderix.acc.vm.CusServiceViewModel
import com.selderix.acc.vm.LoginViewModel
import com.selderix.acc.vm.MainViewModel
import com.google.android.material.navigation.NavigationView
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.reflect.TypeToken
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.library.base.ChannelUtils
import com.library.base.DataStoreManager
import com.library.base.data.SelectServersCountryEntity
import com.tbruyelle.rxpermissions.RxPermissions
import com.tencent.mmkv.MMKV
import dagger.hilt.android.AndroidEntryPoint
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first

/**
 * The Hilt entry point lets the by viewModels() delegates below get injected view models; the
 * delegates resolve lazily on first access, so they can be used from onCreate onward.
 */
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity(), NavigationView.OnNavigationItemSelectedListener,
    View.OnClickListener {
    /**
     * Stays null until onCreate inflates it, and every use goes through a safe call, so any access
     * before that is silently skipped rather than throwing.
     */
    var binding: ActivityMainBinding? = null

    private val mainViewModel: MainViewModel by viewModels()

    /**
     * Drives starting and stopping the proxy through startClash and stopClash, and holds the
     * button state that onResume sets from clashRunning.
     */
    val newClashViewMode: ClashViewModel by viewModels()

    val cusServiceViewModel1: CusServiceViewModel by viewModels()

    /**
     * Set from the user entity's guest flag in initUserInfo; goSettingView sends guests to the
     * login screen even when an auth token exists.
     */
    private var guest = false

    /**
     * Stored under the SPUtils key noticeNum when the announcements drawer entry is opened.
     */
    var noticeNumTemp = 0

    private var ssNameIconUtil: SSNameIconUtil? = null

    /**
     * Built with this activity on first access, which happens when initView attaches it to the
     * recycler view.
     */
    private val adapter by lazy { MainRecyclerAdapter(this) }

    private var myhttpURLConn: MyhttpURLConn? = null

    /**
     * Lets the main list's rows be dragged or swiped through SimpleItemTouchHelperCallback, which
     * wraps the same adapter.
     */
    private var mItemTouchHelper: ItemTouchHelper? = null

    /**
     * One instance is reused across calls to showLauncherConfigDialog; its dismiss callback sets
     * this back to null so the next call builds a fresh one.
     */
    var launcherConfigLoadDialog: LauncherConfigLoadDialog? = null
    var state: LaunchDataSyncState<*>? = null
    /**
     * The drawer click handler looks entries up by adapter position, so this list must keep the
     * same order it had when passed to menuAdapter.setList.
     */
    var mList = ArrayList<LeftMenuEntity>()

    private val menuAdapter by lazy { LeftMenuAdapter() }
    /**
     * Decides whether the title bar's red dot shows, and sets the badge count on the announcements
     * entry; it is read only when initLeftView runs.
     */
    var noticeNum = 0
    var noticeFirstShow = true
    /**
     * Assigned only on the Google channel in onCreate, so checkGoogleUpdate must not run on other
     * channels or it throws UninitializedPropertyAccessException.
     */
    private lateinit var appUpdateManager: AppUpdateManager
    /**
     * Opened lazily in multi-process mode, so the same MMKV file can be read and written from the
     * app's other processes.
     */
    private val mainStorage: MMKV by lazy {
        MMKV.mmkvWithID(
            "MAIN",
            MMKV.MULTI_PROCESS_MODE
        )
    }
    private val settingsStorage: MMKV? by lazy {
        MMKV.mmkvWithID(
            "SETTING",
            MMKV.MULTI_PROCESS_MODE
        )
    }
    /**
     * onDestroy checks isInitialized before ending the connection, because this may never be
     * assigned.
     */
    private lateinit var referrerClient: InstallReferrerClient

    private var loginViewModel: LoginViewModel? = null

    private var invitation_code = ""
    private var accountEmail = ""
    /**
     * Readable from outside but set only by initUserInfo, which maps member_level 0, 1 and 2 to a
     * label; any other level keeps the previous value.
     */
    var mylevel = ""
        private set

    /**
     * Registered as a field initializer because activity result launchers must be registered
     * before the activity reaches STARTED; the empty callback ignores the update flow's result.
     */
    private val updateActivityResultLauncher: ActivityResultLauncher<IntentSenderRequest> =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {}
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Draws the layout edge to edge; on Android Q and later it also turns off the navigation
        // bar contrast scrim so the bar stays fully transparent.
        window?.let {
            WindowCompat.setDecorFitsSystemWindows(it, false)
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                it.isNavigationBarContrastEnforced = false
            }
        }
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        title = getString(R.string.title_server)
        setSupportActionBar(binding?.toolbar)
        ssNameIconUtil = SSNameIconUtil(this)
        myhttpURLConn = MyhttpURLConn()
        // The views, adapters and drawer list are set up before initObserver registers observers
        // that write into them.
        initView()
        initLeftView()
        initObserver()

        // The Google channel uses the Play in-app update flow; other channels ask the server, and
        // the getVersionInfoData observer in initObserver handles the reply.
        if (ChannelUtils.isGoogle()) {

            appUpdateManager = AppUpdateManagerFactory.create(this)
            checkGoogleUpdate()
        } else {

            mainViewModel.fetchVersionInfo()
        }



        // The subscribe lambda does not check the emitted grant result, so shenmaLaunchApp runs
        // whether or not the Wi-Fi state permission was granted.
        if (ChannelUtils.shenma) {
            GsimManager.init(MyApplication.getApplication())
            RxPermissions(this).request(Manifest.permission.ACCESS_WIFI_STATE).subscribe {
                shenMaViewModel.shenmaLaunchApp()
            }
        }

        // Notification posting became a runtime permission in Android 13 (TIRAMISU), so the
        // request is made only there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val permissions = arrayListOf(Permission.POST_NOTIFICATIONS)
            XXPermissions.with(this)
                .permission(permissions)
                .request(MainPermissionCallback())
        }


        // Passing this as the lifecycle owner removes the back callback automatically when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(this, MainBackPressedCallback())

        shenMaViewModel.shenmaRegisterEvent(true)

        // When the proxy is already running as the activity is created, onCreateClashSync runs in
        // lifecycleScope to bring this screen in line with it.
        if (clashRunning) {
            lifecycleScope.launch {
                onCreateClashSync()
            }

        }
    }

    /**
     * Wires every click handler on the main screen and the drawer and attaches the main list's
     * adapter and touch helper; it only registers listeners and starts no work.
     */
    private fun initView() {


        binding?.lyTitle?.titleTv?.setTypeface(null, Typeface.BOLD)
        binding?.lyTitle?.titleTv?.setText(resources.getString(R.string.app_name))
        binding?.recyclerView?.setHasFixedSize(true)

        binding?.recyclerView?.layoutManager = LinearLayoutManager(this)
        binding?.recyclerView?.adapter = adapter

        val callback = SimpleItemTouchHelperCallback(adapter)
        mItemTouchHelper = ItemTouchHelper(callback)
        mItemTouchHelper?.attachToRecyclerView(binding?.recyclerView)

        binding?.navView?.setNavigationItemSelectedListener(this)
        // The drawer opens only after LaunchDataSyncManager has reached Complete; before that, a
        // tap shows the configuration-loading dialog.
        binding?.lyTitle?.titleReturn?.setOnClickListener {

            if (LaunchDataSyncManager.dataState.value !is LaunchDataSyncState.Complete) {
                showLauncherConfigDialog()
            } else {

                binding?.drawerLayout?.openDrawer(GravityCompat.START)
            }

        }

        binding?.lyTitle?.tvCustomer?.setOnClickListener {
            var intent = Intent(
                Intent.ACTION_VIEW, Uri.parse(
                    "https://chat.app-support.example"
                )
            )
            startActivity(intent)
        }


        binding?.imgFinish?.setOnClickListener { binding?.drawerLayout?.closeDrawer(GravityCompat.START) }

        // Works as a toggle. When running, it clears the countdown flag, cancels the shared timer
        // and stops the service. Otherwise it passes the gates in order (sync complete, logged in,
        // network, expiry, subscription config) and returns at the first gate that fails.
        binding?.lyMain?.vgaStart?.setOnClickListener {
            if (clashRunning) {
                clashViewModel.isCountdown().postValue(false)
                VipCountDownUtils.countDownTimer.cancel()
                stopClashService(this)
            } else {
                if (LaunchDataSyncManager.dataState.value != LaunchDataSyncState.Complete) {
                    showLauncherConfigDialog()
                    return@setOnClickListener
                }

                if (!PrefersUtil.isLoging()) {
                    RouteUtil.forwardLogin(this)
                    return@setOnClickListener
                }
                // With no network, an active VPN gets its own failure dialog, so a connection held
                // by another VPN is reported apart from a plain network loss.
                if (NetworkUtils.isConnected().not()) {

                    if (VpnChecker.isVpnActive()) {
                        showClashFailDialog()
                    } else {
                        showNetWorkFailDialog()
                    }
                    return@setOnClickListener
                }
                // Compares the stored member_expiry_at, parsed to a Date, with the current time in
                // milliseconds. For example, an expiry parsing to 1,000 ms while now is 1,500 ms
                // blocks the start and shows a toast whose button opens the member center.
                if (System.currentTimeMillis() >= SSNameIconUtil.getDate(
                        PrefersUtil.getString(
                            "member_expiry_at"
                        )
                    )!!.time
                ) {

                    // Posting to the root view shows the toast on the UI thread after the current
                    // click has finished.
                    binding?.root?.post {
                        ToastUtils.toast(getString(R.string.membership_expired),"确定"){
                            ActivityUtils.startActivity(
                                MemberCenterActivity::class.java,
                                R.anim.anim_open_enter, R.anim.anim_open_exit
                            )

                        }
                    }
                    return@setOnClickListener
                }



                // The flag defaults to true when it was never written, so on a fresh install the
                // first tap stops the proxy and shows the loading dialog instead of connecting.
                var subLinkLoadFail = SPUtils.getInstance().getBoolean("subLinkLoadFail",true)
                if (subLinkLoadFail){

                   newClashViewMode.stopClash()
                   var dialog =
                   com.selderix.acc.dialog.ConfigLoadDialog.newInstance("提示", "获取配置中,请稍等")
                    dialog.setSureCallback {
                    }
                    dialog.dialog?.setCanceledOnTouchOutside(false)

                    dialog.showDialog(
                        supportFragmentManager, "showLaunchDataSyncManager"
                    )
                }else{


                    // The first lambda runs on failure and repeats the loading-dialog path above;
                    // the second runs on success, logs the connect event and posts true to
                    // isCountdown, which the observer in initObserver turns into the running
                    // countdown.
                    newClashViewMode.startClash(activityResultRegistry,{
                        newClashViewMode.stopClash()
                        var dialog =
                            com.selderix.acc.dialog.ConfigLoadDialog.newInstance("提示", "获取配置中,请稍等")
                        dialog.setSureCallback {
                        }
                        dialog.dialog?.setCanceledOnTouchOutside(false)

                        dialog.showDialog(
                            supportFragmentManager, "showLaunchDataSyncManager"
                        )
                    },{

                        // The server name and connect time passed here are fixed literals, not
                        // measured values.
                        trackVpnConnectSuccess("香港", 200)

                        clashViewModel.isCountdown().postValue(true)
                    })
                }


            }
        }
        // Opening the node selector needs only the sync and login gates; network and expiry are
        // not checked here.
        binding?.lyMain?.selectC?.setOnClickListener {
            if (LaunchDataSyncManager.dataState.value != LaunchDataSyncState.Complete) {
                showLauncherConfigDialog()
                return@setOnClickListener
            }
            if (!PrefersUtil.isLoging()) {
                RouteUtil.forwardLogin(this)
                return@setOnClickListener
            }

            ActivityUtils.startActivity(SelectActivity::class.java)
        }
        binding?.lyMain?.selectVip?.setOnClickListener {
            if (LaunchDataSyncManager.dataState.value != LaunchDataSyncState.Complete) {
                showLauncherConfigDialog()
                return@setOnClickListener
            }
            if (!PrefersUtil.isLoging()) {
                RouteUtil.forwardLogin(this)
                return@setOnClickListener
            }
            ActivityUtils.startActivity(
                MemberCenterActivity::class.java,
                R.anim.anim_open_enter, R.anim.anim_open_exit
            )
        }
        // A logged-in user without an auth token is sent to the login screen and one with a token
        // to the member center; the drawer closes in both cases but not after the earlier login
        // redirect.
        binding?.mainGoVip?.setOnClickListener {
            if (!PrefersUtil.isLoging()) {

                RouteUtil.forwardLogin(this)
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(MyApplication.getApplication().authToken)) {
                ActivityUtils.startActivity(NewLoginActivity::class.java)
            } else {
                ActivityUtils.startActivity(
                    MemberCenterActivity::class.java,
                    R.anim.anim_open_enter, R.anim.anim_open_exit
                )
            }
            binding?.drawerLayout?.closeDrawer(GravityCompat.START)
        }
        // invitation_code is filled only by initUserInfo, so before user info arrives the empty
        // check stops the copy.
        binding?.mainIdCopy?.setOnClickListener {
            if (TextUtils.isEmpty(MyApplication.getApplication().authToken)) {
                ToastUtils.toast("你还没有登录")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(invitation_code)) {
                ToastUtils.toast("没有邀请id")
                return@setOnClickListener
            }

            ClipboardUtils.setClipText(this@MainActivity, invitation_code)
        }

        binding?.tvCopyEmail?.setOnClickListener {
            if (TextUtils.isEmpty(MyApplication.getApplication().authToken)) {
                ToastUtils.toast("你还没有登录")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(accountEmail)) {
                ToastUtils.toast("没有账号信息")
                return@setOnClickListener
            }

            ClipboardUtils.setClipText(this@MainActivity, accountEmail)
        }


        binding?.mainGoLogin?.setOnClickListener {

            ActivityUtils.startActivity(NewLoginActivity::class.java)
            binding?.drawerLayout?.closeDrawer(GravityCompat.START)
        }

        // The settings label, its icon and the avatar all lead to goSettingView.
        binding?.goSetting?.setOnClickListener { goSettingView() }
        binding?.goSettingImage?.setOnClickListener { goSettingView() }
        binding?.mainImg?.setOnClickListener { goSettingView() }


        // Dispatches on the displayed title of the tapped entry, so each branch's string must
        // match the title built in initLeftView exactly. Every entry first requires a login, and
        // after a redirect to login the drawer stays open.
        menuAdapter.setOnItemClickListener { _, _, position ->
            var id = mList[position]


            if (!PrefersUtil.isLoging()) {

                RouteUtil.forwardLogin(this@MainActivity)
                return@setOnItemClickListener
            }
            when (id.name) {
                // Picks the label with the same titleOther flag as initLeftView, so this branch
                // matches whichever title the first entry was given.
                getString(if (ChannelUtils.titleOther) R.string.choose_node else R.string.change_country_region) -> {
                    ActivityUtils.startActivity(SelectActivity::class.java)
                }

                "我的余额" -> {
                    ActivityUtils.startActivity(BalanceActivity::class.java)
                }

                getString(R.string.my_orders) -> {
                    ActivityUtils.startActivity(MyOrderActivity::class.java)
                }

                getString(R.string.referral_rewards) -> {
                    ActivityUtils.startActivity(RecommendActivity::class.java)
                }

                getString(R.string.anti_loss_protection) -> {
                    ActivityUtils.startActivity(LossPreventionActivity::class.java)
                }

                getString(R.string.announcements) -> {
                    SPUtils.getInstance().put("noticeNum", noticeNumTemp)
                    ActivityUtils.startActivity(InformationActivity::class.java)
                }

                getString(R.string.navigation) -> {

                    // When the proxy is not running, startOrStopClash is called and
                    // NavigationActivity opens right away without waiting for the connection.
                    if (clashRunning) {
                        ActivityUtils.startActivity(NavigationActivity::class.java)
                    } else {
                        startOrStopClash()
                        ActivityUtils.startActivity(NavigationActivity::class.java)
                    }


                }


                // Stops the proxy if it is running and sets both flags true, so the next connect
                // attempt shows the loading dialog and the next goods update refetches
                // subscription links. fetchClashPatch and a user info reload then run.
                getString(R.string.fixed_issues) -> {



                    if (clashRunning) {

                        newClashViewMode.stopClash()
                        clashViewModel.isCountdown().postValue(false)
                        VipCountDownUtils.countDownTimer.cancel()
                    }

                        SPUtils.getInstance().put("paySuccessFetchUrl", true)
                        SPUtils.getInstance().put("subLinkLoadFail", true)



                    lifecycleScope.launch {
                        fetchClashPatch()
                    }



                    cusServiceViewModel1.setUserInfo(this@MainActivity)

                }

                getString(R.string.online_customer_service) -> {

                    var intent = Intent(
                        Intent.ACTION_VIEW, "https://chat.app-support.example".toUri()
                    )
                    ActivityUtils.startActivity(intent)
                }

                "联系与反馈" -> {
                    ActivityUtils.startActivity(CustomerServiceActivity::class.java)
                }

                getString(R.string.main_menu_user_agreement) -> {
                    var intent = Intent(
                        Intent.ACTION_VIEW, Uri.parse(
                            "https://help.app-support.example/service.html"
                        )
                    )
                    ActivityUtils.startActivity(intent)
                }

                getString(R.string.main_menu_privacy_policy) -> {
                    var intent = Intent(
                        Intent.ACTION_VIEW, Uri.parse(
                            "https://help.app-support.example/private.html"
                        )
                    )
                    ActivityUtils.startActivity(intent)
                }


            }

            // Closes the drawer after every entry that passed the login check, including a title
            // that matched no branch.
            binding?.drawerLayout?.closeDrawer(GravityCompat.START)
        }

    }


    /**
     * Each inner launch is a child of one lifecycleScope coroutine, so all the flow collectors run
     * concurrently and are cancelled together when the activity is destroyed.
     */
    private fun initObserver() {

        lifecycleScope.launch {
            launch {

                observeClashTag()
            }

            launch {
                observeClashNode()
            }


            launch {
                observeDataStateWhileStarted()
            }

            launch {
                ExhaustedTimeObserver(this@MainActivity).run()
            }
            launch {
                UserinfoUpdateObserver(this@MainActivity).run()
            }
            launch {
                collectUserInfoUpdates()
            }
            launch {
                observeInformationState()
            }
            launch {
                observeClashButtonState()
            }
            launch {
                handleVpnEvents()
            }

        }

        // Posting to the root view runs initUserInfo on the UI thread after the current frame, not
        // inside the LiveData dispatch.
        cusServiceViewModel1.getUserInfo().observe(this@MainActivity) { user ->
            binding?.root?.post {
                initUserInfo(user)
            }
        }



        cusServiceViewModel1?.publicSetting()?.observe(this, PublicSettingObserver())
        // Registers nothing while loginViewModel is null; once it is set, a guest login that
        // produced an auth token reloads user info.
        loginViewModel?.guestLoginLive()?.observe(this@MainActivity) {
            if (TextUtils.isEmpty(MyApplication.getApplication().authToken)) return@observe
            cusServiceViewModel1.setUserInfo(this@MainActivity)
        }

        // Only the first entry's two flags decide the stored service_status; the whole list is
        // walked only when a payment asked for new subscription links.
        cusServiceViewModel1?.myGoodsLive()?.observe(this@MainActivity, object : Observer<List<MyServiceEntity?>?> {
            override fun onChanged(servers: List<MyServiceEntity?>?) {
                // A null or empty list returns before getLines.
                if ((servers?.size ?: 0) <= 0) return
                // The cases are checked in order. service_status false stores false silently,
                // sub_status false also shows the data-used-up toast, and both true goes on to the
                // link handling. Anything else, such as service_status true with sub_status null,
                // falls to the expired toast.
                if (servers!!.first()?.service_status == false) {

                    SPUtils.getInstance().put("service_status", false)
                } else if (servers.first()?.sub_status == false) {


                    ToastUtils.toast(getString(R.string.data_used_up))
                    SPUtils.getInstance().put("service_status", false)
                } else if (servers.first()?.service_status == true && servers.first()?.sub_status == true) {
                    SPUtils.getInstance().put("service_status", true)


                    var paySuccessFetchUrl =
                        SPUtils.getInstance().getBoolean("paySuccessFetchUrl", false)

                    var clash_link =
                        SPUtils.getInstance().getString("clash_link")

                    var subLinkLoadFail = SPUtils.getInstance().getBoolean("subLinkLoadFail",true)

                    // After a payment, each entry clears clash_link. Active entries with a
                    // subscription link start ClashLinkSync and clear the flag, and inactive ones
                    // toast expired. For example, an active first entry and an inactive second one
                    // sync the first, clear the flag, then toast once.
                    if (paySuccessFetchUrl) {


                        cusServiceViewModel1?.setUserInfo(this@MainActivity)

                        for (i in 0 until servers.size) {
                            val subUuid = servers[i]?.sub_uuid
                            // splitUrl serves only as a non-null check on the result of
                            // PrefersUtil.subLink; the sync receives the raw sub_uuid.
                            val splitUrl = subUuid?.let { PrefersUtil.subLink(it) }

                            SPUtils.getInstance().put("clash_link", "")

                            if (servers[i]?.sub_status == true && servers[i]?.service_status == true) {
                                if (splitUrl != null) {
                                    lifecycleScope.launch {
                                        ClashLinkSync(subUuid!!).run()
                                    }
                                }

                                SPUtils.getInstance().put("paySuccessFetchUrl", false)
                            } else {
                                ToastUtils.toast(getString(R.string.membership_expired))
                            }


                        }


                        getLines()
                        return
                    } else {
                        // The if has no braces, so only clashViewModel.update() depends on
                        // subLinkLoadFail being false; getLines runs in both cases.
                        if (subLinkLoadFail == false)
                        clashViewModel.update()
                        getLines()
                        return
                    }


                } else {
                    ToastUtils.toast(getString(R.string.membership_expired))
                }

                getLines()
            }
        })




        // Reads the googlepay platform entry. With an app version code of 10, a minimum of 12 and
        // a latest of 15, a forced update dialog shows; with 13 it is optional; with 15 the
        // latest-version toast appears only after a manual check. toInt throws on non-numeric
        // version text.
        mainViewModel.getVersionInfoData().observe(this@MainActivity) {
            if (it == null) return@observe
            //1 当前app版本低于强制升级版本
            // 2 当前app版本低于最新版本 可提示用户升级
            // 3 当前app版本已是最新版本，用户主动检查更新时提示
            val isForceUpdate = MyUtil.getAppVersionCode(baseContext) < it.platforms.googlepay.min_supported_version.toInt()
            if (MyUtil.getAppVersionCode(baseContext) < it.platforms.googlepay.version.toInt()) {
                val versionBean = VersionBean(
                    url = it.platforms.googlepay.update_url,
                    content = it.platforms.googlepay.release_notes,
                    forceUpdate = isForceUpdate
                )
               var upgradeLoadingDialog = UpgradeLoadingDialog(this@MainActivity,versionBean)
                upgradeLoadingDialog.show()

            } else {
                if (mainViewModel.versionTipsLiveData.value == true)
                    toast("已是最新版本")
            }
        }


        // This local job is captured by the observer below, so each new isCountdown value cancels
        // the previous CountdownCoroutine before starting another, even when the value is null.
        var countDownJob: Job? = null
        clashViewModel.isCountdown().observe(this@MainActivity) {

            countDownJob?.cancel()
            countDownJob = launch {
                CountdownCoroutine(this@MainActivity).run()
            }

            if (it == null) return@observe
            // True hands the new job to startCountdown on the main dispatcher; false cancels it
            // and puts the button, ripple and labels back to the stopped look.
            if (it) {
                CoroutineScope(Dispatchers.Main).launch {
                    startCountdown(countDownJob!!)
                }
            } else {

                binding?.lyMain?.overlay?.visibility = View.GONE
                countDownJob?.cancel()
                binding?.lyMain?.tvCountdown?.visibility = View.GONE
                binding?.lyMain?.mainStart?.visibility = View.VISIBLE
                binding?.lyMain?.vgaText?.setText(getString(R.string.end_running))
                binding?.lyMain?.rippleView?.startRippleAnimation()

                binding?.lyMain?.mainStart?.background =
                    resources.getDrawable(R.mipmap.icon_fs_main_close)
                binding?.lyMain?.vgaStart?.isClickable = true

            }
        }





        // Only a true value shows the start-success toast; false or null does nothing.
        clashViewModel.isNetworkConnected().observe(this)
        { isNetworkConnected ->
            if (isNetworkConnected == true) {
                ToastUtils.toast(getString(R.string.start_success))
            }
        }
    }


    /**
     * Reads the current value of three DataStore flows and shows the selected group on the main
     * card. An empty tag or the automatic-selection label shows the auto label and resolves the
     * node's group; any other tag is shown directly.
     */
    suspend fun renderSsrName() {
        val tag = DataStoreManager.instance.clashTag.first()
        val node = DataStoreManager.instance.clashNode.first()
        val clashAllNodesJson = DataStoreManager.instance.clashAllNodes.first()

        val type = object : TypeToken<List<SelectServersCountryEntity>>() {}.type
        // A node list that does not parse to a list leaves listAll null, which becomes an empty
        // list, so the loop below has nothing to match.
        val listAll: List<SelectServersCountryEntity>? = GsonUtils.fromJson(clashAllNodesJson, type)
        val list: List<SelectServersCountryEntity> = listAll ?: emptyList()

        if (tag.isEmpty() || tag == "自动匹配最快网络") {
            binding?.lyMain?.ssrName?.setText("自动匹配最快网络")
            SPUtils.getInstance()
                .put("clash_node_marks", "")

            val countryCode: String? = ClashManager.getCountryByNodeName(node)
            // Starts from the country ClashManager derives from the node name, or the not-selected
            // label when that is empty. The first group whose proxys has a remarks value equal to
            // the node replaces it: node HK-01 inside a group named Hong Kong shows Hong Kong.
            var name: String? = if (countryCode.isNullOrEmpty()) "未选择" else countryCode

            for (item in list) {
                val hasMatch = item.proxys?.any { it.remarks == node } ?: false
                if (hasMatch) {
                    name = item.name ?: name
                    break
                }
            }

            // The prefix reads as current node once MyApplication.hasStarted is true and as last
            // node before that.
            binding?.lyMain?.tvSelectNodeName?.text = if (MyApplication.hasStarted) {
                "当前节点：$name"
            } else {
                "上次节点：$name"
            }

            binding?.lyMain?.ssrName?.visibility = View.VISIBLE
            ssNameIconUtil?.getPoker("自动匹配最快网络")?.let { pokerRes ->
                binding?.lyMain?.ssrNameBg?.setImageResource(pokerRes)
            }

            binding?.lyMain?.tvSelectNodeName?.visibility = View.VISIBLE
        } else {
            val displayName = if (tag.isNullOrEmpty()) ClashManager.getCountryByNodeName(node) else tag
            binding?.lyMain?.ssrName?.text = displayName
            binding?.lyMain?.ssrName?.visibility = View.VISIBLE
            ssNameIconUtil?.getPoker(displayName)?.let { pokerRes ->
                binding?.lyMain?.ssrNameBg?.setImageResource(pokerRes)
            }

            binding?.lyMain?.tvSelectNodeName?.visibility = View.GONE
        }
    }

    /**
     * Cancels the shared countdown timer whenever the screen is hidden; initUserInfo restarts it
     * while the proxy is running.
     */
    override fun onStop() {
        super.onStop()
        VipCountDownUtils.countDownTimer.cancel()
    }

    override fun onPause() {
        super.onPause()

        // Cancels the two refresh jobs started by onResume so they stop polling while the screen
        // is paused.
        lifecycleScope.launch {
            userInfoJob1?.cancel()
            userInfoJob2?.cancel()
        }
    }

    /**
     * Hold the two refresh coroutines started in onResume so onPause and the next onResume can
     * cancel them.
     */
    var userInfoJob1: Job? = null
    var userInfoJob2: Job? = null


    override fun onResume() {
        super.onResume()





        // The refresh block runs only when getRequesPremissed returns false: announcements, server
        // list, user info, public settings and a proxy update.
        if (getRequesPremissed().not()) {


            LaunchDataSyncManager.getInformation()

            mainViewModel.reloadServerList()
            cusServiceViewModel1?.setUserInfo(this@MainActivity)
            // After 3 s, compares the expiry saved by initUserInfo with a local copy. A change
            // saves the copy, updates with 0 and, 1 s later, asks checkExpireTime: a false from
            // the first callback schedules a delayed refresh, and the second callback refreshes at
            // once.
            lifecycleScope.launch {
                delay(3000)
                val currentMemberExpiry = PrefersUtil.getString("member_expiry_at_local")
                val bufferedMemberExpiry = PrefersUtil.getString("member_expiry_at")
                if (currentMemberExpiry == bufferedMemberExpiry) {
                    return@launch
                }


                PrefersUtil.save("member_expiry_at_local", bufferedMemberExpiry)

                clashViewModel.update(0)

                delay(1000)
                ClashManager.checkExpireTime(bufferedMemberExpiry, { isEqual ->
                    if (!isEqual) {
                        // Here launch uses the enclosing coroutine's scope, so these refreshes are
                        // children of the lifecycleScope job.
                        launch {
                            refreshClashAfterDelay1()
                        }
                    }
                }, {
                    launch {
                        refreshClashNow()
                    }
                })

            }

            cusServiceViewModel1?.getPublicSetting()
            clashViewModel.update()
        }


        // Every resume makes the connect button clickable again and hides its overlay.
        binding?.lyMain?.vgaStart?.isClickable = true
        binding?.lyMain?.overlay?.visibility = View.GONE

        // Cancels the old jobs before starting new ones so only one pair runs; the parent then
        // waits 100 ms and joins both, staying active until they finish or are cancelled in
        // onPause.
        lifecycleScope.launch {
            userInfoJob1?.cancel()
            userInfoJob2?.cancel()
            userInfoJob1 = launch {
                onResumeCusServiceRefresh(this@MainActivity)
            }

            userInfoJob2 = launch {
                onResumeCusServiceRefreshLong(this@MainActivity)
            }
            delay(100)
            userInfoJob1?.join()
            userInfoJob2?.join()
        }

        // Button state 0 is the stopped look and 1 the running look, taken from clashRunning on
        // each resume.
        if (!clashRunning) {
            newClashViewMode.setClashButtonState(0)
        } else {
            newClashViewMode.setClashButtonState(1)
        }
    }

    fun getLines() {


    }


    override fun onNavigationItemSelected(item: MenuItem): Boolean {

        return true
    }


    override fun onClick(v: View) {

    }


    /**
     * Back and gamepad B send the task to the background instead of finishing, so the activity and
     * its running countdown stay alive.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {

        when (keyCode) {
            KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_BUTTON_B -> {
                moveTaskToBack(false)
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The referrer connection is ended only if referrerClient was ever assigned, which avoids
        // an UninitializedPropertyAccessException.
        if (::referrerClient.isInitialized) referrerClient.endConnection()
        VipCountDownUtils.countDownTimer.cancel()
    }


    /**
     * Without an auth token it shows placeholders and hides the node selector. With one it fills
     * the profile in three separate try blocks (avatar, account text, membership and countdown),
     * so a failure in one leaves the others in place.
     */
    fun initUserInfo(userEntity: UserInfoEntity?) {
        if (TextUtils.isEmpty(MyApplication.getApplication().authToken)) {


            binding?.lyMain?.selectC?.visibility = View.GONE

            binding?.mainGoVip?.text = ContextCompat.getString(this, R.string.login)
            binding?.lyMain?.ssrTime?.text =
                ContextCompat.getString(this, R.string.please_login)
            binding?.lyMain?.ssrTime?.setTextColor(
                resources.getColor(R.color.white)
            )
            binding?.mainEmail?.text =
                ContextCompat.getString(this, R.string.not_login_account)
            binding?.mainId?.text =
                ContextCompat.getString(this, R.string.invitation_code)
            binding?.mainTime?.text = ContextCompat.getString(this, R.string.expire)


        } else {


            binding?.lyMain?.selectC?.visibility = View.VISIBLE

            binding?.mainGoVip?.text = getString(R.string.renew_membership)
            binding?.tvVersion?.text = SSNameIconUtil.getVersionName(this@MainActivity)

            // Registered only in the logged-in branch and used only off the Google channel; it
            // sets versionTipsLiveData true so an up-to-date reply still shows a toast.
            binding?.llVersion?.setOnClickListener {

                if (ChannelUtils.isGoogle().not()) {

                    mainViewModel.versionTipsLiveData.postValue(true)
                    mainViewModel.fetchVersionInfo()
                }
            }
            try {
                if (userEntity?.guest == true) {
                    val drawable = ContextCompat.getDrawable(
                        this, R.mipmap.iv_account_not_login
                    )
                    binding?.let { bind ->
                        bind.mainImg.let { view ->
                            Glide.with(this)
                                .load(drawable)
                                .into(view)
                        }
                    }
                } else {
                    // The avatar URL is the HOST_DOMAIN preference, or ApiService.SERVER_URL by
                    // default, followed by the avatar path; a null path appends the text null. A
                    // path such as /u/1.svg goes through HttpImageRequest.fetchSvg, and other
                    // paths go through Glide.
                    val avatarImage = SPUtils.getInstance()
                        .getString("HOST_DOMAIN", ApiService.SERVER_URL) + userEntity?.avatar
                    //拼接头像
                    if (avatarImage.contains(".svg")) {
                        val requestFeature = HttpImageRequest(this)
                        binding?.mainImg?.let { view ->
                            requestFeature.fetchSvg(
                                avatarImage, view
                            )
                        }
                    } else {

                        binding?.let { bind ->
                            bind.mainImg.let { view ->
                                Glide.with(this)
                                    .load(avatarImage)
                                    .into(view)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // Any failure while loading the avatar falls back to the not-logged-in image.
                e.printStackTrace()
                binding?.let { bind ->
                    bind.mainImg.let { view ->
                        Glide.with(this)
                            .load(R.mipmap.iv_account_not_login)
                            .into(view)
                    }
                }
            }


            try {
                // Sets the Analytics user id; a null entity or id is sent as the text null.
                trackSetIDSuccess(userEntity?.id.toString())
                binding?.mainEmail?.text = userEntity?.user_name

                binding?.mainId?.text = ContextCompat.getString(
                    this, R.string.invitation_code
                ) + userEntity?.invitation_code
                // A null invitation code or user name is stored as the text null, which the copy
                // buttons' empty checks let through.
                invitation_code = userEntity?.invitation_code.toString()
                accountEmail = userEntity?.user_name.toString()
                binding?.mainTime?.text =
                    userEntity?.member_expiry_at?.let { SSNameIconUtil.setOffsetDateTime(it) } + ContextCompat.getString(
                        this, R.string.expire
                    )
                binding?.lyMain?.ssrTime?.text =
                    userEntity?.member_expiry_at?.let { SSNameIconUtil.setOffsetDateTime(it) } + ContextCompat.getString(
                        this, R.string.expire
                    )
            } catch (e: Exception) {
                e.printStackTrace()
                binding?.mainEmail?.text = ContextCompat.getString(this, R.string.not_login_account)
                binding?.mainId?.text =
                    ContextCompat.getString(this, R.string.invitation_code)
                binding?.mainTime?.text = ContextCompat.getString(this, R.string.expire)
                binding?.lyMain?.ssrTime?.text =
                    ContextCompat.getString(this, R.string.please_login)
            }

            try {

                // The shared timer is cancelled before membership is re-evaluated and restarted
                // below only while the proxy is running.
                VipCountDownUtils.countDownTimer.cancel()


                if (userEntity?.member_level == 0) {
                    mylevel = "免费会员"
                } else if (userEntity?.member_level == 1) {
                    mylevel = "普通会员"
                } else if (userEntity?.member_level == 2) {
                    mylevel = "高级会员"
                }

                shenMaViewModel.shenmaUpgradeEvent(userEntity?.member_level.orZero())
                // The saved expiry is what the connect button checks and what onResume compares
                // with member_expiry_at_local to decide on a proxy refresh.
                PrefersUtil.save(
                    "member_expiry_at",
                    userEntity?.member_expiry_at
                )

                guest = userEntity?.guest == true
                PrefersUtil.save("is_guest", if (guest) 1 else 0)

                // Guests see the expiry in endTime and non-guests in ssrTime. A missing or
                // unparsable expiry makes the !! throw, and the catch at the end hides both views
                // and cancels the timer.
                if (guest) {

                    binding?.lyMain?.endTime?.visibility = View.VISIBLE
                    binding?.lyMain?.ssrTime?.visibility = View.GONE
                    binding?.lyMain?.ssrTime?.setTextColor(resources.getColor(R.color.color_161f28))
                    binding?.lyMain?.selectVip?.background = getDrawable(R.drawable.main_1)
                    binding?.lyMain?.gotoVipArrow?.setImageResource(R.mipmap.ic_fs_shop_choose)
                    binding?.lyMain?.gotoVipArrow?.visibility = View.VISIBLE


                    val endTime =
                        userEntity?.member_expiry_at?.let {
                            SSNameIconUtil.setOffsetDateTime(
                                it
                            )
                        }
                    val currentTime = System.currentTimeMillis()
                    val lastTime = userEntity?.member_expiry_at?.let { SSNameIconUtil.getDate(it)?.time }
                    lastTime!!
                    // A future expiry shows the formatted date with the expire suffix, and an
                    // expiry at or before now shows the expired text.
                    if (lastTime > currentTime) {
                        binding?.lyMain?.endTime?.text =
                            endTime + ContextCompat.getString(
                                this,
                                R.string.expire
                            )
                    } else {
                        binding?.lyMain?.endTime?.text =
                            this.getString(R.string.membership_expired)
                    }
                    binding?.lyMain?.gotoVipBg?.visibility = View.GONE
                } else {

                    VipCountDownUtils.countDownTimer.cancel()
                    binding?.lyMain?.selectVip?.background = getDrawable(R.drawable.main_2)
                    binding?.lyMain?.gotoVipArrow?.setImageResource(R.mipmap.ic_fs_link_arrow)
                    binding?.lyMain?.gotoVipArrow?.visibility = View.VISIBLE
                    binding?.lyMain?.gotoVipBg?.visibility = View.VISIBLE


                    val oldExpire =   PrefersUtil.getString("member_expiry_at")
                    val currentTime = System.currentTimeMillis()

                    val lastTime = userEntity?.member_expiry_at?.let { SSNameIconUtil.getDate(it)?.time }
                    lastTime!!
                    if (currentTime < lastTime) {
                        binding?.lyMain?.ssrTime?.text  = SSNameIconUtil.setOffsetDateTime(userEntity?.member_expiry_at!!) +
                                ContextCompat.getString(
                                    this,
                                    R.string.expire
                                )
                    } else {
                        binding?.lyMain?.ssrTime?.text = this.getString(R.string.membership_expired)
                    }
                    binding?.lyMain?.endTime?.visibility = View.GONE
                    binding?.lyMain?.ssrTime?.visibility = View.VISIBLE
                }
                // Restarts the countdown on whichever time view matches the is_guest value just
                // saved, using the stored expiry.
                if (clashRunning) {

                    val endTiem = SSNameIconUtil.setOffsetDateTime(PrefersUtil.getString("member_expiry_at"))
                    val endTextView: TextView? = if (PrefersUtil.getInt("is_guest", 0) == 1) {
                        binding?.lyMain?.endTime
                    } else {
                        binding?.lyMain?.ssrTime
                    }

                    if (endTiem != null) {
                        vipCountDown(endTiem, endTextView!!,mylevel)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                binding?.lyMain?.endTime?.visibility = View.GONE
                binding?.lyMain?.ssrTime?.visibility = View.GONE
                VipCountDownUtils.countDownTimer.cancel()
            }
        }
    }

    /**
     * Creates the dialog lazily and shows it only when it is neither added nor already showing, so
     * repeated taps do not stack copies. showResult picks the result layout; both use the tag that
     * the configuration-loading dialog in initView also uses.
     */
    fun showLauncherConfigDialog(showResult: Boolean = false) {
        if (launcherConfigLoadDialog == null) {
            launcherConfigLoadDialog = LauncherConfigLoadDialog(
                "提示",
                "网络连接异常导致配置加载失败，请检查您的网络是否正常，如有开别的加速器请关闭。"
            ) {
                launcherConfigLoadDialog = null
            }
        }

        if (launcherConfigLoadDialog != null && !launcherConfigLoadDialog!!.isAdded && !(launcherConfigLoadDialog != null && launcherConfigLoadDialog!!.dialog != null && launcherConfigLoadDialog!!.dialog!!.isShowing)) {
            if (showResult) {
                launcherConfigLoadDialog?.showResultDialog(
                    supportFragmentManager, "showLaunchDataSyncManager"
                )

            } else {

                launcherConfigLoadDialog?.showDialog(
                    supportFragmentManager, "showLaunchDataSyncManager"
                )

            }
        }
    }






    /**
     * Rebuilds the drawer entries from scratch; clearing first keeps repeated calls from adding
     * duplicates. With hotNavigation on and the version check false, the order is node, orders,
     * navigation, announcements, referral, anti-loss, customer service, fixed issues.
     */
    fun initLeftView() {
        binding?.lyTitle?.cardRedHat?.visibility =
            if (noticeNum == 0)
                View.GONE
            else
                View.VISIBLE


        mList.clear()
        mList.apply {
            add(
                LeftMenuEntity(
                    ContextCompat.getDrawable(this@MainActivity, R.mipmap.icon_fs_left_1),
                    if (ChannelUtils.titleOther) getString(R.string.choose_node) else getString(R.string.change_country_region)
                )
            )


            add(
                LeftMenuEntity(
                    ContextCompat.getDrawable(this@MainActivity, R.mipmap.icon_fs_left_8),
                    getString(R.string.my_orders)
                )
            )
            add(
                LeftMenuEntity(
                    ContextCompat.getDrawable(this@MainActivity, R.mipmap.icon_fs_gg),
                    getString(R.string.announcements),
                    noticeNum
                )
            )

            // The navigation entry goes in at index 2, between my orders and announcements, after
            // those three were appended.
            if (ChannelUtils.hotNavigation) {
                add(
                    2,
                    LeftMenuEntity(
                        ContextCompat.getDrawable(this@MainActivity, R.mipmap.icon_fs_left_4),
                        getString(R.string.navigation)
                    )
                )
            }

            // Referral rewards and anti-loss appear when isAllowedApplicationVersion is false;
            // otherwise the user agreement and privacy policy take their place.
            if (ChannelUtils.isAllowedApplicationVersion().not()) {
                add(
                    LeftMenuEntity(
                        ContextCompat.getDrawable(this@MainActivity, R.mipmap.icon_fs_left_2),
                        getString(R.string.referral_rewards)
                    )
                )

                add(
                    LeftMenuEntity(
                        ContextCompat.getDrawable(this@MainActivity, R.mipmap.icon_fs_ds),
                        getString(R.string.anti_loss_protection)
                    )
                )
            } else {
                add(
                    LeftMenuEntity(
                        ContextCompat.getDrawable(
                            this@MainActivity,
                            R.mipmap.icon_fs_left_user_agreement
                        ),
                        getString(R.string.main_menu_user_agreement)
                    )
                )
                add(
                    LeftMenuEntity(
                        ContextCompat.getDrawable(
                            this@MainActivity,
                            R.mipmap.icon_fs_left_privacy_policy
                        ),
                        getString(R.string.main_menu_privacy_policy)
                    )
                )
            }
            add(
                LeftMenuEntity(
                    ContextCompat.getDrawable(this@MainActivity, R.mipmap.icon_fs_left_5),
                    getString(R.string.online_customer_service)
                )
            )
            add(
                LeftMenuEntity(
                    ContextCompat.getDrawable(this@MainActivity, R.mipmap.icon_fs_left_9),
                    getString(R.string.fixed_issues)
                )
            )
        }




        binding?.mainList?.apply {
            layoutManager = LinearLayoutManager(
                this@MainActivity,
                LinearLayoutManager.VERTICAL,
                false
            )
            adapter = menuAdapter
        }
        menuAdapter.setList(mList)

    }

    /**
     * The update check is asynchronous. The immediate flow starts only when an update is
     * available, Play reports a staleness value and the immediate type is allowed; a
     * SendIntentException is only logged.
     */
    fun checkGoogleUpdate() {
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            Log.d(
                "MainActivity",
                "updateAvailability--" + appUpdateInfo.updateAvailability()
            )
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.clientVersionStalenessDays() != null && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                try {
                    appUpdateManager.startUpdateFlowForResult(
                        appUpdateInfo,
                        updateActivityResultLauncher,
                        AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build()
                    )
                } catch (e: IntentSender.SendIntentException) {

                    e.printStackTrace()
                }
            }
        }
    }


    /**
     * Takes the remaining milliseconds between now and endTiem and resets the shared timer to tick
     * every 60,000 ms. For example, 90 minutes left gives 5,400,000 ms. The finish delegate holds
     * the text view through a WeakReference, so the timer does not keep the view alive.
     */
    fun vipCountDown(endTiem: String, endTextView: TextView,mylevel:String) {
        try {
            val nowStampToDate = VipCountDownUtils.stampToDate(System.currentTimeMillis())
            val residueTimeout = VipCountDownUtils.residueTimeout(endTiem, nowStampToDate)
            val weakRef = WeakReference(endTextView)


            VipCountDownUtils.countDownTimer.cancel()
            VipCountDownUtils.countDownTimer.setMillisInFuture(residueTimeout)
                .setCountDownInterval(60000L)
                .setTickDelegate(MainActivityVipTickDelegate())
                .setFinishDelegate(MainActivityVipFinishDelegate(weakRef, this))
                .start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * The account screen opens only for a non-guest with an auth token; everyone else goes to
     * login, and the drawer closes in both cases.
     */
    fun goSettingView() {

        if (!guest && !TextUtils.isEmpty(MyApplication.getApplication().authToken)) {

            ActivityUtils.startActivity(AccountActivity::class.java)
        } else {

            ActivityUtils.startActivity(NewLoginActivity::class.java)
        }

        binding?.drawerLayout?.closeDrawer(GravityCompat.START)
    }

    /**
     * Logs a vpn_connect_success Analytics event whose timestamp comes from the device clock at
     * the moment of logging.
     */
    fun trackVpnConnectSuccess(serverName: String, connectTimeMs: Long) {
        Log.e("FA", "开始")
        val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(this)
        val params = Bundle().apply {
            this.putString("server_name", serverName)
            this.putLong("connect_time_ms", connectTimeMs)
            this.putString("result", "success")
            this.putLong("timestamp", System.currentTimeMillis())
        }
        firebaseAnalytics.logEvent("vpn_connect_success", params)
        Log.e("FA", "trackVpnConnectSuccess2222")
    }

    /**
     * Sets the Analytics user id before logging the userid event, so the event is already tied to
     * that id.
     */
    fun trackSetIDSuccess(userid: String) {
        Log.e("FA", "开始")
        val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(this)
        val params = Bundle().apply {
            this.putString("userid", userid)
            this.putLong("timestamp", System.currentTimeMillis())
        }
        firebaseAnalytics.setUserId(userid)
        firebaseAnalytics.logEvent("userid", params)

        Log.e("FA", "track" + userid)

    }


}
