/*
 * Drives the user tab: it inflates a view binding, wires each clickable row to navigation, log
 * upload or logout, and collects three view-model flows. The flows switch between the member and
 * logged-out layouts, send the user to login when the user info id is 40101, and offer an update
 * dialog. All five view models are scoped to the host activity, so their state is shared with
 * other screens of that activity that request the same types. onViewCreated runs initView before
 * initObserver. binding is cleared in onDestroyView, so every view access uses a safe call.
 */
package com.selderix.acc.ui.fragment

import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.selderix.acc.manager.ExceptionManager
import com.selderix.acc.ui.AccountActivity
import com.selderix.acc.ui.AccountManagerActivity
import com.selderix.acc.ui.CheckInActivity
import com.selderix.acc.ui.ConnectManagerActivity
import com.selderix.acc.ui.LoginManagerActivity
import com.selderix.acc.ui.MainActivity
import com.selderix.acc.ui.OnlineAgentActivity
import com.selderix.acc.ui.vm.AccountViewModel2
import com.selderix.acc.ui.vm.ClashViewModel
import com.selderix.acc.ui.vm.MainViewModel
import com.selderix.acc.ui.vm.PublicViewModel
import com.selderix.acc.ui.vm.UserInfoViewModel
import com.selderix.acc.util.AppUpdater
import com.selderix.acc.util.DateUtils
import com.selderix.acc.util.DialogUtils
import com.selderix.acc.util.TimeFormatter
import com.selderix.acc.widget.LoginoutDialog
import com.selderix.acc.widget.UpdateAppDialog
import com.selderix.acc.widget.UploadLogDialog
import com.library.base.ChannelUtils
import com.selderix.base.LocalLogUtils
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import com.selderix.acc.databinding.UserFragmentBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import com.selderix.acc.util.ProgressHelper

@AndroidEntryPoint
class UserFragment : Hilt_UserFragment() {

    /**
     * Set only between onCreateView and onDestroyView and null outside that window, which is why
     * each access goes through ?.
     */
    private var binding: UserFragmentBinding? = null
    /**
     * Created in initView; the update dialog calls it with a safe call, so a null updater skips
     * the download without error.
     */
    private var updater: AppUpdater? = null
    /**
     * Holds the most recently shown logout dialog; each logout handler replaces it with a new
     * instance.
     */
    private var loginoutDialog: LoginoutDialog? = null
    /**
     * Resolved lazily against requireActivity(), so the first access must happen while the
     * fragment is attached; the same lazy pattern applies to the view models below.
     */
    private val userInfoVm: UserInfoViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            defaultViewModelProviderFactory
        ).get(UserInfoViewModel::class.java)
    }
    private val clashVm: ClashViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            defaultViewModelProviderFactory
        ).get(ClashViewModel::class.java)
    }
    private val publicVm: PublicViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            defaultViewModelProviderFactory
        ).get(PublicViewModel::class.java)
    }
    /**
     * Unlike the first three view models this one is public; in this fragment only
     * onLogoutClickThree uses it.
     */
    val accountVm: AccountViewModel2 by lazy {
        ViewModelProvider(
            requireActivity(),
            defaultViewModelProviderFactory
        ).get(AccountViewModel2::class.java)
    }
    val mainVm: MainViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            defaultViewModelProviderFactory
        ).get(MainViewModel::class.java)
    }
    var label: String = ""

    private fun initObserver() {
        // Collectors run on the view lifecycle scope and are cancelled when the view is destroyed;
        // each flow gets its own child launch because collectLatest does not return while its flow
        // is active and would block the next collector.
        viewLifecycleOwner.lifecycleScope.launch {
            launch {
                userInfoVm.userNameFlow.collectLatest {
                    // A non-empty name shows the member sections and hides the first two logout
                    // rows. An empty name does the reverse and also hides the account manager row
                    // and the device section, which the non-empty branch leaves as they were.
                    if (it.isNotEmpty()) {
                        binding?.logoutTwoView?.visibility = View.GONE
                        binding?.logoutOneView?.visibility = View.GONE
                        binding?.memberSection?.visibility = View.VISIBLE
                        binding?.nameText?.visibility = View.VISIBLE
                        binding?.idText?.visibility = View.VISIBLE
                        binding?.logoutThreeView?.visibility = View.GONE
                        binding?.balanceSection?.visibility = View.VISIBLE
                        binding?.referrerSection?.visibility = View.VISIBLE
                        binding?.expireText?.visibility = View.VISIBLE
                        binding?.noticeView?.visibility = View.VISIBLE
                    } else {
                        binding?.logoutTwoView?.visibility = View.VISIBLE
                        binding?.logoutOneView?.visibility = View.VISIBLE
                        binding?.memberSection?.visibility = View.GONE
                        binding?.nameText?.visibility = View.GONE
                        binding?.idText?.visibility = View.GONE
                        binding?.logoutThreeView?.visibility = View.GONE
                        binding?.balanceSection?.visibility = View.GONE
                        binding?.referrerSection?.visibility = View.GONE
                        binding?.expireText?.visibility = View.GONE
                        binding?.noticeView?.visibility = View.GONE
                        binding?.accountManagerView?.visibility = View.GONE
                        binding?.deviceSection?.visibility = View.GONE
                    }
                }

            }

            launch {
                userInfoVm.referrerFlow.collectLatest { userInfo ->
                    if (userInfo != null) {
                        // An id of 40101 is handled as a forced sign-out instead of as a profile
                        // to display.
                        if (userInfo.id == 40101) {
                            // Acts only when MainActivity.currentState() returns 2; in any other
                            // state the event is ignored.
                            if (MainActivity.currentState() != 2) {
                                return@collectLatest
                            }
                            // Stops the connection first when connectedFlow reports it running.
                            if (clashVm.connectedFlow.value) {
                                clashVm.stopClash()
                            }
                            Toast.makeText(
                                requireActivity(),
                                "设备已解绑，请重新登录",
                                Toast.LENGTH_SHORT
                            ).show()
                            val intent = Intent(
                                requireActivity(),
                                LoginManagerActivity::class.java
                            )
                            // The login screen receives the same code as the errorCode extra.
                            intent.putExtra("errorCode", 40101)
                            startActivity(intent)
                            // The host activity is finished after the login screen starts, and
                            // loginOut runs last.
                            requireActivity().finish()
                            userInfoVm.loginOut()
                        }else{
                            // Guest users get the logged-out layout even though user info exists;
                            // this branch leaves balanceSection and logoutThreeView unchanged.
                            if(userInfo.guest){
                                binding?.logoutTwoView?.visibility = View.VISIBLE
                                binding?.logoutOneView?.visibility = View.VISIBLE
                                binding?.memberSection?.visibility = View.GONE
                                binding?.nameText?.visibility = View.GONE
                                binding?.idText?.visibility = View.GONE
                                binding?.referrerSection?.visibility = View.GONE
                                binding?.expireText?.visibility = View.GONE
                                binding?.noticeView?.visibility = View.GONE

                                binding?.accountManagerView?.visibility = View.GONE
                                binding?.deviceSection?.visibility = View.GONE
                            }else{
                                binding?.logoutTwoView?.visibility = View.GONE
                                binding?.logoutOneView?.visibility = View.GONE
                                binding?.memberSection?.visibility = View.VISIBLE
                                binding?.nameText?.visibility = View.VISIBLE
                                binding?.idText?.visibility = View.VISIBLE
                                binding?.logoutThreeView?.visibility = View.GONE
                                binding?.balanceSection?.visibility = View.VISIBLE
                                binding?.referrerSection?.visibility = View.VISIBLE
                                binding?.expireText?.visibility = View.VISIBLE
                                binding?.noticeView?.visibility = View.VISIBLE
                                binding?.accountManagerView?.visibility = View.VISIBLE
                                binding?.deviceSection?.visibility = View.VISIBLE
                            }
                            // A missing expiry becomes an empty string, and if DateUtils.parseDate
                            // yields null the timestamp falls back to 0.
                            val expiryStr = userInfo.member_expiry_at ?: ""
                            val expiryDate = DateUtils.parseDate(expiryStr)
                            val expiryTimestamp= expiryDate?.time ?: 0L
                            // Whole days left, truncated by Long division: an expiry 2.5 days
                            // ahead gives 216000000 / 86400000 = 2, and a past expiry gives a
                            // negative count.
                            val diffDays = ((expiryTimestamp - System.currentTimeMillis()) / (24L*3600*1000)).toInt()
                            binding?.nameText?.text = userInfo.user_name
                            binding?.idText?.text = "ID:" + userInfo.id
                            binding?.expireText?.text = "订阅到期：" + DateUtils.formatDate(expiryStr)
                        }

                    }


                }
            }
            launch {
                // Each event is logged as JSON before the null check, so null events are logged as
                // well.
                publicVm.versionInfoEvents.collectLatest {
                    LocalLogUtils.i(
                        "publicViewModel.versionInfoData",
                        Gson().toJson(it)
                    )
                    if (it == null) return@collectLatest

                    // Forced when the installed versionCode is below min_supported_version:
                    // installed 10, minimum 12, latest 15 gives a forced dialog, while installed
                    // 13 gives an optional one.
                    val isForceUpdate = (TimeFormatter.VersionHelperCompanion.versionCode(requireContext()) < it.platforms.jidianlepay.min_supported_version.toInt())

                    // No dialog appears when the installed versionCode is at or above version,
                    // whatever isForceUpdate says.
                    if (TimeFormatter.VersionHelperCompanion.versionCode(requireContext()) < it.platforms.jidianlepay.version.toInt()) {
                        val dialog = UpdateAppDialog()
                        dialog.setMessage(it.platforms.jidianlepay.release_notes)
                        dialog.setForceUpdate(isForceUpdate)
                        dialog.setListener(object :
                            UpdateAppDialog.UpdateActionListener {
                            override fun onUpdate() {
                                val url = it.platforms.jidianlepay.update_url
                                // From API 26 installing a downloaded package requires the
                                // install-unknown-apps permission; without it the user is sent to
                                // settings and the dialog stays open, so tapping update again
                                // retries the check.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    if (!requireContext().packageManager.canRequestPackageInstalls()) {
                                        Toast.makeText(
                                            requireContext(),
                                            "未获得安装权限，请授予权限",
                                            Toast.LENGTH_LONG
                                        ).show()
                                        val intent =
                                            Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES)
                                        startActivityForResult(intent, 100)
                                        return
                                    }
                                }
                                dialog.dismiss()
                                // The dialog is dismissed before the URL and force flag go to the
                                // updater.
                                updater?.startUpdate(url, isForceUpdate)
                            }

                            override fun onCancel() {
                                dialog.dismiss()
                            }
                        })
                        dialog.show(childFragmentManager, "versionUpdateDialog")
                    }
                }
            }
        }
    }

    /**
     * Creates the updater and binds each clickable row to its handler; it runs after onCreateView,
     * so binding is set when this runs.
     */
    private fun initView() {
        // 初始化APP更新帮助类
        updater = AppUpdater(requireContext())
        // 点击退出登录的按钮
        binding?.logoutOneView?.setOnClickListener {
            onLogoutClickOne()
        }
        binding?.logoutTwoView?.setOnClickListener {
            onLogoutClickTwo()
        }
        binding?.logoutThreeView?.setOnClickListener {
            onLogoutClickThree()
        }

        binding?.onlineAgentView?.setOnClickListener {
            openOnlineAgent()
        }
        binding?.accountPageView?.setOnClickListener {
            openAccountPage()
        }
        binding?.accountManagerView?.setOnClickListener {
            openAccountManager()
        }
        binding?.checkInView?.setOnClickListener {
            openCheckIn()
        }

        // The version label is a fixed string and is not read from the package info.
        binding?.versionText?.text = "v1.4.6"

        binding?.noticeView?.setOnClickListener {
            onNoticeClick()
        }
        binding?.serviceView?.setOnClickListener {
            onServiceClick()
        }
        binding?.checkUpdateView?.setOnClickListener {
            checkAppUpdate()
        }
        binding?.connectManagerView?.setOnClickListener {
            openConnectManager()
        }
        binding?.uploadLogView?.setOnClickListener {
            showUploadLogDialog()
        }
    }

    private fun openAccountManager() {
        val intent = Intent(activity, AccountManagerActivity::class.java)
        startActivity(intent)
    }
    private fun openCheckIn() {
        val intent = Intent(activity, CheckInActivity::class.java)
        startActivity(intent)
    }
    /**
     * The notice and service rows both switch the main screen to its second tab through the shared
     * MainViewModel.
     */
    private fun onNoticeClick(){
        mainVm.selectSecondTab()
    }
    private fun onServiceClick(){
        mainVm.selectSecondTab()
    }
    private fun checkAppUpdate() {
        // Does nothing when ChannelUtils.hasAF() is true. Otherwise it requests version info only
        // if MainActivity.hasNewVersion() reports one; the result arrives through
        // versionInfoEvents, whose collector in initObserver decides whether to show the dialog.
        if (!ChannelUtils.hasAF()) {
            if (MainActivity.hasNewVersion()) {
                // 检查软件更新
                publicVm.getVersionInfo()
            } else {
                Toast.makeText(
                    requireActivity(),
                    "当前已是最新版本",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    // 跳转到已连接设备页面
    private fun openConnectManager() {
        val intent = Intent(activity, ConnectManagerActivity::class.java)
        startActivity(intent)
    }

    // 显示上传日志对话框
    private fun showUploadLogDialog() {
        // uploadLogs runs only when the user confirms in this dialog.
        val confirmDialog = UploadLogDialog(
            "上传日志",
            "请先和客服沟通后再上传日志，日志用于分析你在app中遇到的问题",
            sureCallback = this::uploadLogs
        )
        confirmDialog.showDialog(childFragmentManager, "UploadscDialog")
    }

    private fun uploadLogs() {
        // Uses the fragment's lifecycleScope rather than the view's, so the upload keeps running
        // if only the view is destroyed; the progress indicator is dismissed before either result
        // dialog appears.
        lifecycleScope.launch {
            ProgressHelper.show("正在上传日志...")
            // Suspends until the upload finishes and returns whether it succeeded, which selects
            // the message shown.
            val success = ExceptionManager.putExceptionPoint()
            ProgressHelper.dismiss()
            if (success) {
                DialogUtils.showMessageDialog(
                    requireActivity(),
                    "提示",
                    "日志上传成功，请告知客服人员",
                    "好的",
                    ::dismissOnConfirm
                )
            } else {
                DialogUtils.showMessageDialog(
                    requireActivity(),
                    "提示",
                    "日志上传失败，请稍后重试",
                    "好的",
                    ::dismissOnCancel
                )
            }
        }
    }

    /**
     * Each of these two callbacks only closes the dialog it receives.
     */
    private fun dismissOnConfirm(dialog: DialogInterface) {
        dialog.dismiss()
    }

    private fun dismissOnCancel(dialog: DialogInterface) {
        dialog.dismiss()
    }

    // APP页面退出登录点击事件
    private fun onLogoutClickOne() {
        // Guests have no session to end and go straight to login; other users must confirm in
        // LoginoutDialog first.
        val userInfo = userInfoVm.referrerFlow.value
        if (userInfo?.guest == true) {
            openLoginManager()

        } else {
            loginoutDialog = LoginoutDialog()
            loginoutDialog!!.setActionListener(object : LoginoutDialog.LoginoutListener {
                override fun onSubmit(code: String) {
                    // After confirmation the session is cleared, the node tag is emptied and the
                    // mode is reset to Rule before the login screen opens; opening login also
                    // stops any running connection.
                    lifecycleScope.launch {
                        userInfoVm.loginOut()
                        clashVm.changeNodeTag("")
                        clashVm.changeMode("Rule")
                        openLoginManager()
                    }

                }
            })
            loginoutDialog?.show(childFragmentManager, "loginoutDialog")
        }
    }


    private fun onLogoutClickTwo() {
        // Uses the same guest check and confirmation flow as onLogoutClickOne.
        val userInfo = userInfoVm.referrerFlow.value

        if (userInfo?.guest == true) {

            openLoginManager()
        } else {
            loginoutDialog = LoginoutDialog()
            loginoutDialog!!.setActionListener(object : LoginoutDialog.LoginoutListener {
                override fun onSubmit(code: String) {
                    lifecycleScope.launch {
                        userInfoVm.loginOut()
                        clashVm.changeNodeTag("")
                        clashVm.changeMode("Rule")
                        openLoginManager()

                    }

                }
            })
            loginoutDialog?.show(childFragmentManager, "loginoutDialog")
        }
    }

    /**
     * Differs from the other two logout handlers only in calling accountVm.reset() before
     * loginOut.
     */
    private fun onLogoutClickThree() {
        val userInfo = userInfoVm.referrerFlow.value

        if (userInfo?.guest == true) {
            openLoginManager()
        } else {
            loginoutDialog = LoginoutDialog()
            loginoutDialog!!.setActionListener(object : LoginoutDialog.LoginoutListener {
                override fun onSubmit(code: String) {
                    lifecycleScope.launch {
                        accountVm.reset()
                        userInfoVm.loginOut()
                        clashVm.changeNodeTag("")
                        clashVm.changeMode("Rule")
                        openLoginManager()
                    }

                }
            })
            loginoutDialog?.show(childFragmentManager, "loginoutDialog")
        }
    }

    // 在线专员
    private fun openOnlineAgent() {
        val intent = Intent(activity, OnlineAgentActivity::class.java)
        startActivity(intent)
    }

    // 打开我的账号
    private fun openAccountPage() {
        val intent = Intent(activity, AccountActivity::class.java)
        startActivity(intent)
    }

    // 打开登陆注册
    private fun openLoginManager() {
        // Any running connection is stopped before login starts; unlike the 40101 path, the host
        // activity is not finished here.
        if (clashVm.connectedFlow.value) {
            clashVm.stopClash()
        }
        val intent = Intent(activity, LoginManagerActivity::class.java)
        startActivity(intent)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates with the fragment's own layoutInflater and no parent, so the root is returned
        // unattached for the framework to add.
        binding = UserFragmentBinding.inflate(layoutInflater)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing the binding here stops the fragment from holding views past the view
        // lifecycle; the view-scoped collectors end at the same point.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Checked again on every resume, so the avatar view follows MainActivity.hasNewVersion()
        // after the user returns from other screens.
        if (MainActivity.hasNewVersion()) {
            binding?.avatarView?.visibility = View.VISIBLE
        } else {
            binding?.avatarView?.visibility = View.GONE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView runs first and creates updater, which the update dialog started from
        // initObserver depends on.
        initView()
        initObserver()
    }
}
