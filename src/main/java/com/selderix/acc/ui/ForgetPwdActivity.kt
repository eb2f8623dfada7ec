/*
 * Runs the password-reset screen: the user enters an email, asks for a verification code, then
 * submits that code with a new password typed twice. Clicks on the back, send-code and submit
 * views all go through one shared listener, which checks the fields in a fixed order and stops
 * with a toast at the first failure. Submitting first gets a device fingerprint asynchronously,
 * and only inside that callback calls LoginViewModel.resetPassword. Results come back through
 * LiveData observers: a sent code starts a countdown on the send button, and a finished reset
 * clears stored tokens and server data before opening NewLoginActivity.
 */
package com.selderix.acc.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Selection
import android.text.Spannable
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.RegexUtils
import com.fingerprintjs.android.fingerprint.Fingerprinter
import com.fingerprintjs.android.fingerprint.FingerprinterFactory
import com.selderix.acc.MyApplication
import com.selderix.acc.R
import com.selderix.acc.databinding.LayoutActivityForgetPwdBinding
import com.selderix.acc.util.MmkvManager
import com.selderix.acc.util.PrefersUtil
import com.selderix.acc.util.SharedUtils
import com.selderix.acc.util.TimeCountdownUtils
import com.selderix.acc.util.ToastUtils
import com.selderix.acc.vm.LoginViewModel
import com.library.base.DataStoreManager
import kotlinx.coroutines.launch

class ForgetPwdActivity : BaseActivity() {
    private var titleReturn: ImageView? = null
    private var titleTv: TextView? = null
    private var reLogin: TextView? = null
    private var redSendCode: TextView? = null
    private var viewModel:LoginViewModel? = null
    private var pwdCheck: CheckBox?=null
    private var inputPwd: EditText?=null
    private var loginInputEmail: EditText?=null
    private var inputCode: EditText?=null
    private var redPwdCheck: CheckBox?=null
    private var redInputPwd: EditText?=null
    /**
     * Filled only inside the fingerprint callback, and overwritten on every submit.
     */
    private var device_id = ""

    /**
     * One listener serves three views and picks its branch by view id; each branch ends early
     * through return@OnClickListener when a check fails.
     */
    private var onClickListener: View.OnClickListener = View.OnClickListener { v ->
        if (v.id == R.id.titleReturn) {
            finish()
        }
        if (v.id == R.id.reLogin) {
            // Only the email is trimmed, so spaces in the code or passwords are kept and count
            // toward the length check and the match check.
            val user_name = loginInputEmail?.text.toString().trim()
            val email_code = inputCode?.text.toString()
            val password = inputPwd?.text.toString()
            if (TextUtils.isEmpty(user_name)) {
                ToastUtils.toast("请输入邮箱")
                return@OnClickListener
            }
            if (!RegexUtils.isEmail(user_name)) {
                ToastUtils.toast("邮箱格式不正确")
                return@OnClickListener
            }
            if (TextUtils.isEmpty(email_code)) {
                val string =
                    ContextCompat.getString(this, R.string.enter_verification_code)
                ToastUtils.toast(string)
                return@OnClickListener
            }
            if (TextUtils.isEmpty(password)) {
                val string = ContextCompat.getString(this, R.string.enter_password)
                ToastUtils.toast(string)
                return@OnClickListener
            }
            // The minimum is four characters, so "abc" stops here and "abcd" passes.
            if (password.length < 4) {
                val string =
                    ContextCompat.getString(this, R.string.password_length_hint)
                ToastUtils.toast(string)
                return@OnClickListener
            }
            // This check comes after the length check, so a short pair of passwords reports the
            // length problem first.
            if (password != redInputPwd?.text.toString()) {
                ToastUtils.toast("两次密码不一致")
                return@OnClickListener
            }
            // The device id is sent along with the reset request
            val fingerprinter = FingerprinterFactory.create(this)
            // The callback runs once the fingerprint is ready, and the reset request is issued
            // only from inside it, so nothing is sent before a device id exists.
            fingerprinter.getDeviceId(Fingerprinter.Version.V_5) { deviceIdResult ->
                device_id = deviceIdResult.deviceId
                viewModel?.resetPassword(this,
                    device_id,
                    email_code,
                    password,
                    user_name)
            }
        }
        if (v.id == R.id.redSendCode){
            val email = loginInputEmail?.text.toString().trim()
            if (TextUtils.isEmpty(email)) {
                ToastUtils.toast("请输入邮箱")
                return@OnClickListener
            }
            if (!RegexUtils.isEmail(email)) {
                ToastUtils.toast("邮箱格式不正确")
                return@OnClickListener
            }
            // Runs the same two email checks as the submit path and passes the fixed purpose
            // string EMAIL_TYPE_USER_RESETPWD with the address.
            viewModel?.getEmailCode(this, email, "EMAIL_TYPE_USER_RESETPWD")
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = LayoutActivityForgetPwdBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupEdgeToEdge(binding.getRoot())
        initView()
    }

    private fun initView() {
        // The view model is scoped to this activity, so its LiveData survives configuration
        // changes and is observed with this activity as owner.
        viewModel = ViewModelProvider(this)[LoginViewModel::class.java]
        titleReturn = findViewById<View?>(R.id.titleReturn) as ImageView?
        titleTv = findViewById<View?>(R.id.titleTv) as TextView?
        reLogin = findViewById<View?>(R.id.reLogin) as TextView?
        redSendCode = findViewById<View?>(R.id.redSendCode) as TextView?
        titleTv?.setText(ContextCompat.getString(this, R.string.forgot_password))
        // All three views share the one listener, which tells them apart by id.
        titleReturn?.setOnClickListener(onClickListener)
        reLogin?.setOnClickListener(onClickListener)
        redSendCode?.setOnClickListener(onClickListener)
        pwdCheck = findViewById<CheckBox>(R.id.pwdCheck)
        inputPwd = findViewById<EditText>(R.id.inputPwd)
        redInputPwd = findViewById<EditText>(R.id.redInputPwd)
        redPwdCheck = findViewById<CheckBox>(R.id.redPwdCheck)
        loginInputEmail = findViewById<EditText>(R.id.loginInputEmail)
        inputCode = findViewById<EditText>(R.id.inputCode)
        val tvCustomer = findViewById<TextView>(R.id.tvCustomer)
        tvCustomer?.setOnClickListener {
            startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://chat.support.example"))
            )
        }
        // These calls read the field references assigned above, so they must stay after the
        // lookups.
        initCheckBox()
        initObserver()
    }
    /**
     * Sets up the same visibility toggle twice: once for the new password and once for its
     * confirmation field.
     */
    private fun initCheckBox() {
        try {
            //密码框的状态
            inputPwd?.transformationMethod = PasswordTransformationMethod()
            pwdCheck?.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    inputPwd?.transformationMethod =
                        PasswordTransformationMethod.getInstance()
                } else {
                    inputPwd?.transformationMethod =
                        HideReturnsTransformationMethod.getInstance()
                }
                val text: CharSequence? = inputPwd?.text
                // Moves the cursor after the last character, so typing continues at the end after
                // the display mode changes.
                if (text is Spannable) {
                    Selection.setSelection(text, text.length)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            //密码框的状态
            redInputPwd?.transformationMethod = PasswordTransformationMethod()
            redPwdCheck?.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    redInputPwd?.transformationMethod =
                        PasswordTransformationMethod.getInstance()
                } else {
                    redInputPwd?.transformationMethod =
                        HideReturnsTransformationMethod.getInstance()
                }
                val text: CharSequence? = redInputPwd?.text
                if (text is Spannable) {
                    Selection.setSelection(text, text.length)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    private fun initObserver(){
        // Each value emitted creates and starts a new TimeCountdownUtils bound to the send button,
        // built with the arguments 60 and 1.
        viewModel?.emailCodeLive?.observe(this){
            try {
                ToastUtils.toast("验证码已发送，收件箱若未收到，请查看垃圾箱")
                val timeCountdownUtils =TimeCountdownUtils(
                    60,1,redSendCode,this
                )
                timeCountdownUtils.start()
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
        // Unlike emailCodeLive, this LiveData is obtained through a function call on the view
        // model.
        viewModel?.resetPasswordLive()?.observe(this){
            SharedUtils.putString(this, "USER_TOKEN", "")
            // The DataStore token is cleared on the application's background scope, so the
            // finish() below does not cancel the write.
            MyApplication.application.backgroundScope.launch {
                DataStoreManager.instance.updateToken("")
            }
            // Saved servers and the stored line and guid preferences are emptied, so the next
            // login starts without data left from the old session.
            MmkvManager.removeAllServer()
            PrefersUtil.save("optimal_line","")
            PrefersUtil.save("my_all_guid", "")
            // The in-memory tokens are cleared as well as the persisted ones.
            MyApplication.application.authToken = ""
            MyApplication.application.bearer_authToken = ""
            ToastUtils.toast("密码修改成功，请重新登录")
            val intent = Intent()
            intent.setClass(this, NewLoginActivity::class.java)
            startActivity(intent)
            // Finishing removes this screen, so going back from the login screen does not return
            // here.
            finish()
        }
    }
}
