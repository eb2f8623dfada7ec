/*
 * Shows the email and password login screen and turns a successful login into a new app session. A
 * click on the login button runs local checks, gets a device ID from Fingerprinter, then passes
 * the form values to LoginViewModel.userLogin. initObserver receives the token that LoginViewModel
 * publishes through userLoginLive. It then wipes the cached server, line and user data, stores the
 * token on MyApplication, posts ChangLoginEvent and restarts the app at NewSplashActivity. Whether
 * MyApplication already holds a token decides if the return arrow shows and whether Back closes
 * only this screen or ends the whole process.
 */
package com.selderix.acc.ui

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Selection
import android.text.Spannable
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.SPUtils
import com.fingerprintjs.android.fingerprint.DeviceIdResult
import com.fingerprintjs.android.fingerprint.Fingerprinter
import com.fingerprintjs.android.fingerprint.FingerprinterFactory
import com.selderix.acc.MyApplication
import com.selderix.acc.R
import com.selderix.acc.databinding.LayoutActivityNewloginBinding
import com.selderix.acc.model.ChangLoginEvent
import com.selderix.acc.util.MmkvManager
import com.selderix.acc.util.PrefersUtil
import com.selderix.acc.util.SharedUtils
import com.selderix.acc.util.SpannableStringUtils
import com.selderix.acc.util.ToastUtils
import com.selderix.acc.util.toast
import com.selderix.acc.vm.LoginViewModel
import com.selderix.acc.vm.MainViewModel
import com.library.base.DataStoreManager

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

class NewLoginActivity : BaseVPNActivity() {
    private var loginInputEmail: EditText? = null
     private var loginInputPwd: EditText? = null
    private var eyeImg: CheckBox? = null
    var titleReturn: ImageView? = null
    private var loginInputCheck: CheckBox? = null
    private var reLogin: TextView? = null
    private var loginEmailReg: TextView? = null
    private var loginPwdReg: TextView? = null
    private var loginInputText: TextView? = null
     var viewModel: LoginViewModel? = null
    var mainViewModel: MainViewModel? = null
    /**
     * Set only inside the Fingerprinter callback, just before it is passed to userLogin.
     */
    private var device_id: String = ""
    /**
     * Mirrors the agreement checkbox; the login click is refused while this is false.
     */
    private var isChexXY:Boolean = false

    /**
     * Becomes true inside the posted runnable that shows the errorMsg toast.
     */
    private var hasToast: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = LayoutActivityNewloginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupEdgeToEdge(binding.root)
        initView()

        val extras = intent.extras
        // A caller can open this screen with an errorMsg extra. The toast is posted to the root
        // view, so it runs after the content view is attached rather than in the middle of
        // onCreate.
        if (extras != null && extras.containsKey("errorMsg")) {
            intent.extras?.getString("errorMsg")?.let {
                if (!hasToast) {
                    binding.root.post {
                        hasToast = true
                        ToastUtils.toast(it)
                    }
                }
            }
        }
    }

    private fun initView() {
        viewModel = ViewModelProvider(this).get(LoginViewModel::class.java)
        mainViewModel = ViewModelProvider(this).get(MainViewModel::class.java)
        loginInputEmail = findViewById(R.id.loginInputEmail)
        loginInputPwd = findViewById(R.id.loginInputPwd)
        eyeImg = findViewById(R.id.eyeImg)
        titleReturn = findViewById(R.id.titleReturn)
        loginInputCheck = findViewById(R.id.loginInputCheck)
        loginInputText = findViewById(R.id.loginInputText)
        reLogin = findViewById(R.id.reLogin)
        loginEmailReg = findViewById(R.id.loginEmailReg)
        loginPwdReg = findViewById(R.id.loginPwdReg)
        val tvCustomer = findViewById<TextView>(R.id.tvCustomer)
        tvCustomer?.setOnClickListener { view: View? ->
            val url = "https://chat.support-desk.example"
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            startActivity(intent)
        }
        titleReturn?.setOnClickListener(onClickListener)
        reLogin?.setOnClickListener(onClickListener)
        loginEmailReg?.setOnClickListener(onClickListener)
        loginPwdReg?.setOnClickListener(onClickListener)
        // The password starts hidden; the eyeImg listener switches this later.
        loginInputPwd?.setTransformationMethod(PasswordTransformationMethod())
        initCheckBox()
        initService()
        initObserver()
        // Each time the screen is created, the stored server list is removed and my_all_guid is
        // reset to empty. A failure here is only logged, so the screen still opens.
        try {
            val guid = ""
            MmkvManager.removeAllServer()
            PrefersUtil.save("my_all_guid", guid)
        } catch (e: Exception) {
            LogUtils.e("WWWWW------ " + e.message)
            e.printStackTrace()
        }
        // startOrStopClash is called only when getClashRunning reports true; otherwise nothing
        // changes.
        if (this!!.getClashRunning()) startOrStopClash()

        SPUtils.getInstance().put("paySuccessFetchUrl", true)
    }

    override fun onResume() {
        super.onResume()
        var authToken = MyApplication.application.authToken
        // With no token there is nothing to return to, so the arrow is hidden; onBackPressed uses
        // the same token test.
        if (authToken.isNullOrEmpty()) {
            titleReturn?.visibility = View.INVISIBLE
        } else {
            titleReturn?.visibility = View.VISIBLE
        }
    }

    override fun onBackPressed() {
        val mApp = MyApplication.application

        var authToken = mApp.authToken
        if (!authToken.isNullOrEmpty()) {
            super.onBackPressed()
        } else {
            val activityManager = mApp.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val appTaskList = activityManager.appTasks
            appTaskList?.forEach {
                it.finishAndRemoveTask()
            }
            android.os.Process.killProcess(android.os.Process.myPid())
            System.exit(0)
        }
    }

    fun initCheckBox() {
        eyeImg?.setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
            loginInputPwd?.setTransformationMethod(if (isChecked) PasswordTransformationMethod.getInstance() else HideReturnsTransformationMethod.getInstance())
            val text: CharSequence = loginInputPwd?.getText() ?: ""
            if (text is Spannable) {
                Selection.setSelection(text, text.length)
            }
        })

        loginInputCheck?.setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
            isChexXY = isChecked
        })
    }

    fun initService() {
        val mStringUtils = SpannableStringUtils(this)
        mStringUtils.add("已阅读并同意《")
        mStringUtils.addUrlSpan("用户服务协议", "https://help.app-policy.example/service.html", R.color.color_3274a9, true)
        mStringUtils.add("》及《")
        mStringUtils.addUrlSpan("隐私政策", "https://help.app-policy.example/private.html", R.color.color_3274a9, true)
        mStringUtils.add("》")
        loginInputText?.let { mStringUtils.setSpan(it) }
    }

    private fun initObserver() {
        // Fires with the token that LoginViewModel publishes after userLogin. The cleanup runs in
        // lifecycleScope, so it is cancelled if the activity is destroyed before it ends.
        viewModel?.userLoginLive()?.observe(this) { token ->
            //开始清除所有数据
            // 启动协程（协程作用域绑定到 Activity 生命周期）
            lifecycleScope.launch {
                // Clears cached data but keeps the new token; a null token is passed as an empty
                // string.
                DataStoreManager.getInstance().clearCacheWithoutToken(token ?: "")
                MmkvManager.removeAllServer()
                PrefersUtil.save("optimal_line", "")
                PrefersUtil.save("my_all_guid", "")
                SPUtils.getInstance().put("my_main_login", true)
                SPUtils.getInstance().put("subLinkLoadFail", true)
                SharedUtils.putString(this@NewLoginActivity, "clash_cache_public_setting_1", "")
                SharedUtils.putString(this@NewLoginActivity, "all_goods", "")
                PrefersUtil.save("def_line", "")
                SharedUtils.putString(this@NewLoginActivity, "USER_INFO","")
                SPUtils.getInstance().put("clash_node_marks","")
                SPUtils.getInstance().put("clash_update_time",0L)
                // Sticky events from the earlier session are dropped before the new login event is
                // posted.
                EventBus.getDefault().removeAllStickyEvents()
                var mApp = MyApplication.application
                // The token is written to both authToken and bearer_authToken before
                // ChangLoginEvent is posted, so subscribers that read MyApplication see the new
                // value.
                mApp.authToken = "" + token
                mApp.bearer_authToken = "" + token
                EventBus.getDefault().post(ChangLoginEvent(true))
                // Waits 50 ms after the event, then restarts the flow at NewSplashActivity and
                // finishes this screen so Back cannot return to it.
                delay(50)
                val intent = Intent()
                intent.setClass(this@NewLoginActivity, NewSplashActivity::class.java)
                startActivity(intent)
                finish()
            }
        }
    }


    /**
     * One listener serves all four clickable views and branches on the view id. The registration
     * and forgot-password branches start the next screen and then finish this activity.
     */
    val onClickListener =
        View.OnClickListener { v: View ->
            val intent = Intent()
            // The checks run in order and stop at the first failure: empty email, bad email
            // format, empty password, a password shorter than 4 characters (for example "abc" is
            // rejected and "abcd" passes), then the agreement checkbox.
            if (v.id == R.id.reLogin) {
                val pwd = loginInputPwd?.text.toString()
                // Only the email is trimmed of leading and trailing spaces and control characters;
                // the password is sent exactly as typed.
                val uemail = loginInputEmail?.text.toString().trim { it <= ' ' }

                if (TextUtils.isEmpty(uemail)) {
                    toast("请输入邮箱")
                    return@OnClickListener
                }
                if (!RegexUtils.isEmail(uemail)) {
                    toast("邮箱格式不正确")
                    return@OnClickListener
                }

                if (TextUtils.isEmpty(pwd)) {
                    toast(ContextCompat.getString(this, R.string.enter_password))
                    return@OnClickListener
                }
                if(pwd.length <4){
                    toast("密码长度不够")
                    return@OnClickListener
                }

                if (!isChexXY) {
                    toast("请同意服务协议和隐私政策")
                    return@OnClickListener
                }

                val fingerprinter = FingerprinterFactory.create(this)
                // The device ID arrives asynchronously, so userLogin is called from the callback,
                // with an empty string as its third argument.
                fingerprinter.getDeviceId(Fingerprinter.Version.V_5) { idResult: DeviceIdResult ->
                    device_id = idResult.deviceId
                    viewModel?.userLogin(this@NewLoginActivity, device_id, "", pwd, uemail)
                }
            }

            if (v.id == R.id.loginEmailReg) {
                //邮箱注册
                intent.setClass(this@NewLoginActivity, RegisterEmailActivity::class.java)
                startActivity(intent)
                finish()
            }
            if (v.id == R.id.loginPwdReg) {
                //忘记密码
                intent.setClass(this@NewLoginActivity, ForgetPwdActivity::class.java)
                startActivity(intent)
                finish()
            }
            if (v.id == R.id.titleReturn) {
                finish()
            }

        }

    override fun onDestroy() {
        // Clearing the text and movement method of loginInputText drops the URL spans that
        // initService set; the view models are then set to null.
        super.onDestroy()
        loginInputText?.setText(null)
        loginInputText?.setMovementMethod(null)
        viewModel = null
        mainViewModel = null
        Log.d("NewLoginActivity", "NewLoginActivity destroyed")
    }

    companion object
}
